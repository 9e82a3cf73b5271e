// Stand-in for Cloud Firestore (a service that cannot be had here): a document store read from the
// JSON file that the system property "firestore.data" names, {collection: {document id: {field: value}}}.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        try {
            JsonObject documents = FirebaseFirestore.documents(collection);
            return Tasks.forResult(new DocumentSnapshot(documents.has(id) ? documents.getAsJsonObject(id) : null));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
