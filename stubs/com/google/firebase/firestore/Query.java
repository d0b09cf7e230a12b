// Stand-in for Cloud Firestore's Query: filters (==, >, <), ordering and a limit over one
// collection of the in-memory store, read once with get() or followed with a snapshot listener.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds each filter, order or limit into a new immutable query, then evaluates it against the
 * in-memory store through select.
 */
public class Query {

    public enum Direction {
        ASCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;
    private final List<String> orderFields;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.<Filter>emptyList(), Collections.<String>emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters,
                  List<String> orderFields, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderFields = orderFields;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(new Filter(field, Filter.EQUAL, ClassMapper.toValue(value)));
    }

    public Query whereGreaterThan(String field, Object value) {
        return withFilter(new Filter(field, Filter.GREATER, ClassMapper.toValue(value)));
    }

    public Query whereLessThan(String field, Object value) {
        return withFilter(new Filter(field, Filter.LESS, ClassMapper.toValue(value)));
    }

    /**
     * The direction argument is ignored, so every order is ascending, though Firestore also orders
     * descending.
     */
    public Query orderBy(String field, Direction direction) {
        List<String> orders = new ArrayList<>(orderFields);
        orders.add(field);
        return new Query(firestore, path, filters, orders, limit);
    }

    /**
     * A limit of zero or less is kept and later means no limit, where Firestore throws
     * IllegalArgumentException.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, filters, orderFields, limit);
    }

    /**
     * The task is already complete with the store's current result, while Firestore's completes
     * later, once the read is done.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.store.run(this)));
    }

    /** The listener hears the current result at once (on the main looper) and after each change. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    private Query withFilter(Filter filter) {
        List<Filter> list = new ArrayList<>(filters);
        list.add(filter);
        return new Query(firestore, path, list, orderFields, limit);
    }

    /**
     * The documents (id -> fields) of this query's collection that pass its filters, in its order
     * (then by document id), cut to its limit. A document lacking an ordered field is left out, as
     * in Firestore; without orderBy, a range filter orders by its own field.
     */
    List<Map.Entry<String, Map<String, Object>>> select(Map<String, Map<String, Object>> documents) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        final List<String> order = new ArrayList<>(orderFields);
        if (order.isEmpty()) {
            for (Filter filter : filters) {
                if (filter.op != Filter.EQUAL) {
                    order.add(filter.field);
                    break;
                }
            }
        }
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            Map<String, Object> fields = document.getValue();
            boolean keep = true;
            for (Filter filter : filters) {
                if (!filter.matches(fields)) {
                    keep = false;
                    break;
                }
            }
            for (String field : order) {
                if (!fields.containsKey(field)) {
                    keep = false;
                }
            }
            if (keep) {
                result.add(document);
            }
        }
        Collections.sort(result, new Comparator<Map.Entry<String, Map<String, Object>>>() {
            @Override
            public int compare(Map.Entry<String, Map<String, Object>> a,
                               Map.Entry<String, Map<String, Object>> b) {
                for (String field : order) {
                    int c = ClassMapper.compareValues(a.getValue().get(field), b.getValue().get(field));
                    if (c != 0) {
                        return c;
                    }
                }
                return a.getKey().compareTo(b.getKey());
            }
        });
        if (limit > 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private static final class Filter {
        static final int EQUAL = 0;
        static final int GREATER = 1;
        static final int LESS = 2;

        final String field;
        final int op;
        final Object value;

        Filter(String field, int op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        /** Values of different kinds never match a range (a String is not compared with a number). */
        boolean matches(Map<String, Object> fields) {
            if (!fields.containsKey(field)) {
                return false;
            }
            Object actual = fields.get(field);
            if (op == EQUAL) {
                return ClassMapper.sameKind(actual, value) && ClassMapper.compareValues(actual, value) == 0;
            }
            if (actual == null || value == null || !ClassMapper.sameKind(actual, value)) {
                return false;
            }
            int c = ClassMapper.compareValues(actual, value);
            return op == GREATER ? c > 0 : c < 0;
        }
    }
}
