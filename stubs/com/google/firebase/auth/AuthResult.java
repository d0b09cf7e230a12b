// Stand-in for Firebase Authentication's AuthResult: the result type of a sign-in or sign-up Task
// (the app reads nothing from it).
package com.google.firebase.auth;

/**
 * Has no getUser(), unlike Firebase's AuthResult.
 */
public interface AuthResult {
}
