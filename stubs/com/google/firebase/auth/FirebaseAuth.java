// Stands in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served): an instance with no signed-in user.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public com.google.android.gms.tasks.Task<Object> signInWithCredential(v4.IdTokenCredential credential) {
        return com.google.android.gms.tasks.Tasks.forException(
                new IllegalStateException("Google sign-in is not available for " + credential.getProvider()));
    }
}
