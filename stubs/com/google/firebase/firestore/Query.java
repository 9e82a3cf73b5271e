// Stand-in for Cloud Firestore (a service that cannot be had here): a document store read from the
// JSON file that the system property "firestore.data" names, {collection: {document id: {field: value}}}.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A collection narrowed by equality filters and ordered by one field, as the real query does. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String collection;
    private final Map<String, JsonElement> filters;
    private final String orderField;
    private final Direction direction;

    Query(String collection, Map<String, JsonElement> filters, String orderField, Direction direction) {
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, JsonElement> narrowed = new LinkedHashMap<>(filters);
        narrowed.put(field, new Gson().toJsonTree(value));
        return new Query(collection, narrowed, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        // A second orderBy replaces the first here, unlike Firestore, which adds it as a further
        // sort key.
        return new Query(collection, filters, field, direction);
    }

    /**
     * The task comes back already complete here; Firestore's get completes later.
     */
    public Task<QuerySnapshot> get() {
        try {
            List<DocumentSnapshot> found = new ArrayList<>();
            for (Map.Entry<String, JsonElement> document : FirebaseFirestore.documents(collection).entrySet()) {
                JsonObject fields = document.getValue().getAsJsonObject();
                boolean matches = orderField == null || fields.has(orderField);
                for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
                    matches &= filter.getValue().equals(fields.get(filter.getKey()));
                }
                if (matches) found.add(new DocumentSnapshot(fields));
            }
            if (orderField != null) {
                Comparator<DocumentSnapshot> order = (a, b) -> compare(a.fields.getAsJsonPrimitive(orderField), b.fields.getAsJsonPrimitive(orderField));
                found.sort(direction == Direction.DESCENDING ? order.reversed() : order);
            }
            return Tasks.forResult(new QuerySnapshot(found));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static int compare(JsonPrimitive a, JsonPrimitive b) {
        if (a.isNumber() && b.isNumber()) return Double.compare(a.getAsDouble(), b.getAsDouble());
        // A number against a string compares as text here, while Firestore orders by type, numbers
        // before strings.
        return a.getAsString().compareTo(b.getAsString());
    }
}
