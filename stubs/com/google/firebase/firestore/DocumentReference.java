// Stand-in for Cloud Firestore's DocumentReference: one document of the in-memory store, read and
// written at once; the returned Tasks are already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    String id() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private String parent() {
        return path.substring(0, path.lastIndexOf('/'));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id(), firestore.store.read(parent(), id())));
    }

    /** Replaces the whole document with the fields of a Map or of a model object. */
    public Task<Void> set(Object data) {
        firestore.store.write(parent(), id(), ClassMapper.toData(data));
        return Tasks.forResult(null);
    }

    /** Changes one field; fails, as Firestore does, when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        // The name is kept as one literal key; Firestore reads a dotted name as a path to a nested
        // field.
        if (!firestore.store.update(parent(), id(), field, ClassMapper.toValue(value))) {
            return Tasks.forException(
                    new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }
}
