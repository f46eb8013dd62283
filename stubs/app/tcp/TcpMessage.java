// Stands in for pusher-java-client's ConnectionStateChange as copied into the app: the previous and the current state.
package app.tcp;

public final class TcpMessage {
    public final String previousState;
    public final String currentState;

    public TcpMessage(String previousState, String currentState) {
        this.previousState = previousState;
        this.currentState = currentState;
    }
}
