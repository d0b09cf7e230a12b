// Stand-in for Cloud Firestore's FirebaseFirestoreException: the error a failed read or write
// reports, with a readable message.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Only a message is kept; Firestore's class also carries a status code read with getCode().
     */
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
