// Stand-in for FirebaseUI's FirestoreRecyclerAdapter: between startListening() and stopListening()
// it follows its query with a snapshot listener, turns each document into the model class and
// tells the RecyclerView; the subclass binds a row with onBindViewHolder(holder, position, model).
package com.firebase.ui.firestore;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final FirestoreRecyclerOptions<T> options;
    private final ObservableSnapshotArray<T> snapshots = new ObservableSnapshotArray<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (registration != null) {
            return;
        }
        registration = options.query().addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                if (error != null) {
                    onError(error);
                    return;
                }
                List<DocumentSnapshot> documents = new ArrayList<>();
                List<T> models = new ArrayList<>();
                for (QueryDocumentSnapshot document : value) {
                    documents.add(document);
                    models.add(document.toObject(options.modelClass()));
                }
                snapshots.replace(documents, models);
                // Every snapshot swaps the whole list and calls notifyDataSetChanged, whereas
                // FirebaseUI reports each added, changed, moved or removed document to the
                // RecyclerView as its own item notification.
                notifyDataSetChanged();
            }
        });
    }

    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        snapshots.replace(new ArrayList<DocumentSnapshot>(), new ArrayList<T>());
        notifyDataSetChanged();
    }

    public ObservableSnapshotArray<T> getSnapshots() {
        return snapshots;
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, snapshots.get(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    /** Called when the query fails; the list then stays as it was. */
    public void onError(FirebaseFirestoreException e) {
        Log.w("FirestoreRecyclerAdapter", "Listener error: " + e.getMessage(), e);
    }
}
