// Replacement for the Realtime Database client (see FirebaseDatabase in this folder): a node of the
// tree, addressed by its '/'-separated path. Objects are mapped to child nodes by Gson.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(database, path + "/" + childPath);
    }

    /** Replaces the node with the value; null removes it. */
    public void setValue(Object value) {
        // The write lands in the in-memory tree synchronously, before this returns; in the real
        // client setValue returns a Task and completes asynchronously.
        JsonElement tree = new Gson().toJsonTree(value);
        String[] keys = keys();
        if (keys.length == 0) {
            database.root.entrySet().clear();
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                    database.root.add(entry.getKey(), entry.getValue());
                }
            }
            return;
        }
        JsonObject parent = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = parent.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(keys[i], next);
            }
            parent = next.getAsJsonObject();
        }
        if (tree.isJsonNull()) {
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.add(keys[keys.length - 1], tree);
        }
    }

    /** Delivers the node's value, as it is then, later on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (FirebaseDatabase.readError != null) {
                    listener.onCancelled(new DatabaseError(FirebaseDatabase.readError));
                    return;
                }
                JsonElement node = database.root;
                for (String key : keys()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
                listener.onDataChange(new DataSnapshot(node == null ? null : node.deepCopy()));
            }
        });
    }

    /**
     * Keys are not checked here; the real client throws for paths containing '.', '#', '$', '[' or
     * ']'.
     */
    private String[] keys() {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
