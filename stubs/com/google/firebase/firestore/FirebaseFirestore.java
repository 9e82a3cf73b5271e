// Stand-in for Cloud Firestore (a service that cannot be had here): a document store read from the
// JSON file that the system property "firestore.data" names, {collection: {document id: {field: value}}}.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    /** The documents of one collection, read from the data file on every request. */
    static JsonObject documents(String collection) throws IOException {
        String file = System.getProperty("firestore.data");
        if (file == null) throw new IOException("No data file: set the system property firestore.data");
        try (Reader reader = new FileReader(file)) {
            JsonObject collections = JsonParser.parseReader(reader).getAsJsonObject();
            return collections.has(collection) ? collections.getAsJsonObject(collection) : new JsonObject();
        }
    }
}
