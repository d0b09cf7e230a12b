// Stand-in for Firebase Authentication's FirebaseUser: the signed-in account of the FirebaseAuth
// stand-in (its uid, and the display name set through updateProfile).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private String displayName;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    String getEmail() {
        return email;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request == null) {
            throw new NullPointerException("Provided profile change request must not be null.");
        }
        synchronized (this) {
            if (request.displayName() != null) {
                displayName = request.displayName();
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    public synchronized String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", displayName=" + displayName + "}";
    }
}
