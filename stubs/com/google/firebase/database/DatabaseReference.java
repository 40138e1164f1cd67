// Stand-in for Firebase Realtime Database: a path into the JSON tree of the file named by the
// system property firebase.database.file, read when a listener is added.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /** Posts the node at this path once, or onCancelled when the file can't be read, to the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Object node;
        try {
            String file = System.getProperty("firebase.database.file");
            node = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError()));
            return;
        }
        DataSnapshot snapshot = new DataSnapshot(node);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) snapshot = snapshot.child(key);
        }
        final DataSnapshot result = snapshot;
        main.post(() -> listener.onDataChange(result));
    }
}
