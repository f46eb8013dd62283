package app.network;

public interface ResponseCallback {
    default void onResponse(String status, String message, String body, boolean success) {
        onResult(status, message, body, success);
    }

    default void onResult(String status, String message, String body, boolean success) {
        throw new UnsupportedOperationException(getClass().getName() + " does not handle the server reply");
    }
}
