// Stand-in for FirebaseUI's ObservableSnapshotArray: the documents a FirestoreRecyclerAdapter
// currently shows, as model objects, with each one's DocumentSnapshot.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ObservableSnapshotArray<T> extends AbstractList<T> {

    private List<DocumentSnapshot> snapshots = new ArrayList<>();
    private List<T> models = new ArrayList<>();

    ObservableSnapshotArray() {
    }

    /**
     * Swaps both lists without telling any listener, unlike FirebaseUI's array, which notifies its
     * change-event listeners.
     */
    void replace(List<DocumentSnapshot> newSnapshots, List<T> newModels) {
        snapshots = newSnapshots;
        models = newModels;
    }

    public DocumentSnapshot getSnapshot(int index) {
        return snapshots.get(index);
    }

    @Override
    public T get(int index) {
        return models.get(index);
    }

    @Override
    public int size() {
        return models.size();
    }
}
