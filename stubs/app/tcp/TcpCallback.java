// Stands in for pusher-java-client's connection callback as copied into the app: told of a connection error or a state change.
package app.tcp;

public interface TcpCallback {
    void onSuccess(String message);

    void onMessage(TcpMessage message);
}
