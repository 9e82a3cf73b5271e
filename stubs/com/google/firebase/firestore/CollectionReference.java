// Stand-in for Cloud Firestore (a service that cannot be had here): a document store read from the
// JSON file that the system property "firestore.data" names, {collection: {document id: {field: value}}}.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(String collection) {
        super(collection, Collections.emptyMap(), null, null);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(collection, id);
    }
}
