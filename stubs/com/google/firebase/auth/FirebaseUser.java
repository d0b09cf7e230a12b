// Stand-in for Firebase Authentication's FirebaseUser: the signed-in account of the FirebaseAuth
// stand-in (its uid and email).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Package-private here, though Firebase's getEmail() is public.
     */
    String getEmail() {
        return email;
    }

    /** The display name the app sets at sign-up is read by nothing here: the change succeeds. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return Tasks.forResult(null);
    }
}
