// Stand-in for Cloud Firestore's FirebaseFirestoreSettings and its Builder: the app sets the
// persistence flag, which the in-memory store has no use for.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
    }

    public static final class Builder {

        public Builder() {
        }

        public Builder setPersistenceEnabled(boolean value) {
            // The flag is dropped; Firestore's builder keeps it in the settings it builds.
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
