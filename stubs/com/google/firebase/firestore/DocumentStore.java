// Part of the Cloud Firestore stand-in (no Firestore counterpart): the in-memory documents
// (collection path -> document id -> fields) and the snapshot listeners that follow them.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every collection in memory, seeded by load and changed by write and update, with no
 * network involved. After each write or update, each listening query on that collection is rerun,
 * and its listener is told only when the result's ids or fields differ from the last one it was
 * given.
 */
final class DocumentStore {

    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    /** Copies the server's collections (path -> id -> fields) into the store. */
    synchronized void load(Map<String, Map<String, Map<String, Object>>> server) {
        for (Map.Entry<String, Map<String, Map<String, Object>>> collection : server.entrySet()) {
            for (Map.Entry<String, Map<String, Object>> document : collection.getValue().entrySet()) {
                documents(collection.getKey()).put(document.getKey(), ClassMapper.toData(document.getValue()));
            }
        }
    }

    /** A copy of the document's fields, or null when it does not exist. */
    synchronized Map<String, Object> read(String collectionPath, String id) {
        Map<String, Object> fields = documents(collectionPath).get(id);
        return fields == null ? null : ClassMapper.copyFields(fields);
    }

    synchronized void write(String collectionPath, String id, Map<String, Object> fields) {
        documents(collectionPath).put(id, fields);
        changed(collectionPath);
    }

    /** Sets one field of an existing document; false when there is no such document. */
    synchronized boolean update(String collectionPath, String id, String field, Object value) {
        Map<String, Object> fields = documents(collectionPath).get(id);
        if (fields == null) {
            return false;
        }
        fields.put(field, value);
        changed(collectionPath);
        return true;
    }

    synchronized List<QueryDocumentSnapshot> run(Query query) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : query.select(documents(query.path))) {
            result.add(new QueryDocumentSnapshot(document.getKey(),
                    ClassMapper.copyFields(document.getValue())));
        }
        return result;
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        registration.deliver(run(query));
        return registration;
    }

    private Map<String, Map<String, Object>> documents(String collectionPath) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }

    /** After a write: each listener on that collection whose result changed hears the new one. */
    private void changed(String collectionPath) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.query.path.equals(collectionPath)) {
                List<QueryDocumentSnapshot> result = run(registration.query);
                if (!sameResult(registration.last, result)) {
                    registration.deliver(result);
                }
            }
        }
    }

    private static boolean sameResult(List<QueryDocumentSnapshot> a, List<QueryDocumentSnapshot> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).getId().equals(b.get(i).getId())
                    || !a.get(i).data().equals(b.get(i).data())) {
                return false;
            }
        }
        return true;
    }

    private final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<QueryDocumentSnapshot> last;
        volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver(List<QueryDocumentSnapshot> result) {
            last = result;
            final QuerySnapshot snapshot = new QuerySnapshot(result);
            // on the main looper, as Firestore delivers events
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!removed) {
                        // The error argument is always null here, so a listener never hears a
                        // failure, unlike Firestore, which can report one.
                        listener.onEvent(snapshot, null);
                    }
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (DocumentStore.this) {
                registrations.remove(this);
            }
        }
    }

    static String newId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }
}
