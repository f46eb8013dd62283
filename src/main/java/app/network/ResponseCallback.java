package app.network;

public interface ResponseCallback {
    default void onResponse(String status, String message, String body, boolean success) {
        onResult(status, message, body, success);
    }

    default void onResult(String status, String message, String body, boolean success) {
        onComplete(status, message, body, success);
    }

    default void onComplete(String status, String message, String body, boolean success) {
        onResponseReceived(status, message, body, success);
    }

    default void onResponseReceived(String status, String message, String body, boolean success) {
        onDataReceived(status, message, body, success);
    }

    default void onDataReceived(String status, String message, String body, boolean success) {
        onPayloadReceived(status, message, body, success);
    }

    default void onPayloadReceived(String status, String message, String body, boolean success) {
        notifyStatus(status, message, body, success);
    }

    default void notifyStatus(String status, String message, String body, boolean success) {
        throw new UnsupportedOperationException(getClass().getName() + " does not handle the server reply");
    }
}
