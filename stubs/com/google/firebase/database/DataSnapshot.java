// Stand-in for Firebase Realtime Database: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The child's snapshot; an empty one when there is none. */
    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /** The node's value as valueType, or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
