// Stand-in for Cloud Firestore (a service that cannot be had here): a document store read from the
// JSON file that the system property "firestore.data" names, {collection: {document id: {field: value}}}.
package com.google.firebase.firestore;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    /** Fields map to properties by name; a boolean property isX holds the field x, as its getter says. */
    private static final FieldNamingStrategy PROPERTY_NAMES = field -> {
        String name = field.getName();
        boolean getterIs = field.getType() == boolean.class && name.length() > 2 && name.startsWith("is") && Character.isUpperCase(name.charAt(2));
        return getterIs ? Character.toLowerCase(name.charAt(2)) + name.substring(3) : name;
    };
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(PROPERTY_NAMES).create();

    final JsonObject fields;

    DocumentSnapshot(JsonObject fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    public <T> T toObject(Class<T> valueType) {
        return fields == null ? null : GSON.fromJson(fields, valueType);
    }
}
