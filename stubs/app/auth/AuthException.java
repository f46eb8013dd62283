// Stands in for com.google.firebase.auth.FirebaseAuthException (firebase-auth is not served).
package app.auth;

public class AuthException extends Exception {
    public final String errorCode;

    public AuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
