// Stand-in for Firebase Authentication's UserProfileChangeRequest and its Builder: the profile
// change the app hands to FirebaseUser.updateProfile at sign-up.
package com.google.firebase.auth;

public class UserProfileChangeRequest {

    private UserProfileChangeRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        /**
         * The name is dropped, unlike Firebase.
         */
        public Builder setDisplayName(String displayName) {
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest();
        }
    }
}
