// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served): one
// in-memory document store per process, filled with the server's own collections when created.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final DocumentStore store = new DocumentStore();

    private FirebaseFirestore() {
        store.load(DatosServidor.cargar());
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Test hook, not a Firestore API: forgets the store, so the next getInstance() starts again
     * from the server's data alone, and listeners of earlier tests hear nothing more.
     */
    public static synchronized void resetForTests() {
        instance = null;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Kept for the caller; the in-memory store has nothing to persist. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }
}
