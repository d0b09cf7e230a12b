// Stand-in for Cloud Firestore's DocumentSnapshot: the fields of one document as they were when
// read; a missing document gives exists() false and null fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        Object value = get(field);
        if (value == null || value instanceof String) {
            return (String) value;
        }
        throw new RuntimeException("Field '" + field + "' is not a java.lang.String, but a "
                + value.getClass().getName() + " (" + value + ")");
    }

    /** The document as a model object, filled as Firestore does (used by FirestoreRecyclerAdapter). */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ClassMapper.toObject(data, valueType);
    }

    Map<String, Object> data() {
        return data;
    }
}
