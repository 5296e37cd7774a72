// Replacement for the Firebase Realtime Database client, whose server can't be had here: one tree
// in memory for the process, read and written through DatabaseReference.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** When set (by a test), every read is cancelled with this message, as the server's rules do. */
    public static String readError;

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
