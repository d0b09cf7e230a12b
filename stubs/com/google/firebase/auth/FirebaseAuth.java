// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is not served): email and
// password accounts kept in memory for the process. A plain sign-in: no real security, but the
// password must match. Failed Tasks carry an Exception whose message the screens show.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseAuth instance;

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Needs no FirebaseApp set up, whereas the library throws IllegalStateException when the
     * default app is not initialized; accounts live only in this process's memory.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // A blank email or password gives a failed Task here, whereas the library throws
        // IllegalArgumentException at once on an empty one.
        if (isBlank(email) || isBlank(password)) {
            return Tasks.forException(new Exception("The email address and the password must not be empty."));
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new Exception(
                    "There is no account for " + email.trim() + ". Check the address or sign up first."));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new Exception("The password is wrong for " + account.user.getEmail() + "."));
        }
        signIn(account.user);
        // Every Task here comes back already complete, and failures carry a plain Exception,
        // whereas the library completes later and fails with FirebaseAuthException subclasses.
        return Tasks.forResult(result());
    }

    /** Makes the account and signs it in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (isBlank(email) || isBlank(password)) {
            return Tasks.forException(new Exception("The email address and the password must not be empty."));
        }
        String trimmed = email.trim();
        int at = trimmed.indexOf('@');
        if (at <= 0 || at != trimmed.lastIndexOf('@') || trimmed.indexOf('.', at) < at + 2
                || trimmed.endsWith(".") || trimmed.contains(" ")) {
            return Tasks.forException(new Exception("The email address " + trimmed + " is not valid."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The password is too weak: use at least 6 characters."));
        }
        if (accounts.containsKey(key(trimmed))) {
            return Tasks.forException(new Exception(
                    "The email address " + trimmed + " is already used by another account."));
        }
        FirebaseUser user = new FirebaseUser(newUid(), trimmed);
        accounts.put(key(trimmed), new Account(user, password));
        signIn(user);
        return Tasks.forResult(result());
    }

    /** Succeeds for a known email (no mail is sent here); fails for an unknown one. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (isBlank(email) || !accounts.containsKey(key(email))) {
            return Tasks.forException(new Exception(
                    "There is no account for " + (email == null ? "" : email.trim()) + "."));
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners(new ArrayList<>(listeners));
        }
    }

    /** The listener hears the current state at once (on the main looper) and after each change. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        List<AuthStateListener> one = new ArrayList<>();
        one.add(listener);
        notifyListeners(one);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners(new ArrayList<>(listeners));
    }

    private void notifyListeners(final List<AuthStateListener> targets) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                for (AuthStateListener listener : targets) {
                    boolean stillAdded;
                    synchronized (FirebaseAuth.this) {
                        stillAdded = listeners.contains(listener);
                    }
                    if (stillAdded) {
                        listener.onAuthStateChanged(FirebaseAuth.this);
                    }
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(call);
    }

    private static AuthResult result() {
        return new AuthResult() {
        };
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }

    private static final class Account {
        final FirebaseUser user;
        final String password;

        Account(FirebaseUser user, String password) {
            this.user = user;
            this.password = password;
        }
    }
}
