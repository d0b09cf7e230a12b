// Stand-in for FirebaseUI's FirestoreRecyclerOptions (firebase-ui-firestore cannot be had here):
// the query a FirestoreRecyclerAdapter follows and the model class each document becomes.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.Query;

public final class FirestoreRecyclerOptions<T> {

    private final Query query;
    private final Class<T> modelClass;

    private FirestoreRecyclerOptions(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    Query query() {
        return query;
    }

    Class<T> modelClass() {
        return modelClass;
    }

    public static final class Builder<T> {
        private Query query;
        private Class<T> modelClass;

        public Builder() {
        }

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            if (query == null || modelClass == null) {
                throw new NullPointerException("The query and the model class must not be null.");
            }
            // A second setQuery here replaces the first, whereas FirebaseUI throws once a query
            // has already been set.
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            if (query == null) {
                throw new IllegalStateException("Must call setQuery() before calling build().");
            }
            return new FirestoreRecyclerOptions<>(query, modelClass);
        }
    }
}
