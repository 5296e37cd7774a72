// Replacement for the Realtime Database client (see FirebaseDatabase in this folder): a refused read.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
