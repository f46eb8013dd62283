// Stands in for pusher-java-client's internal connection command (kind 0 closes the socket), over the real Pusher client.
package socket;

public final class SocketCloseCommand implements Runnable {
    public final SocketConnection connection;
    public final int kind;

    public SocketCloseCommand(SocketConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                connection.pusher.disconnect();
                break;
        }
    }
}
