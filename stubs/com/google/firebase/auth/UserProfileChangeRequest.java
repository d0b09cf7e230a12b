// Stand-in for Firebase Authentication's UserProfileChangeRequest and its Builder: the display
// name a FirebaseUser stand-in takes in updateProfile.
package com.google.firebase.auth;

public class UserProfileChangeRequest {

    private final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    String displayName() {
        return displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder() {
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
