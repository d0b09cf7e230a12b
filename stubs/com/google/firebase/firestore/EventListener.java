// Stand-in for Cloud Firestore's EventListener: what a snapshot listener is told.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
