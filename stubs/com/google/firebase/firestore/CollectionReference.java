// Stand-in for Cloud Firestore's CollectionReference: a collection (or sub-collection) of the
// in-memory store; a Query over all its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** A reference to a new document with a random id; nothing is written until set(). */
    public DocumentReference document() {
        return document(DocumentStore.newId());
    }

    /**
     * The Task is already finished when returned.
     */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        firestore.store.write(path, reference.id(), ClassMapper.toData(data));
        return Tasks.forResult(reference);
    }
}
