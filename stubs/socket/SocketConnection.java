// Stands in for pusher-java-client's internal WebSocket connection (state and command queue), over the real Pusher client.
package socket;

import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SocketConnection implements ConnectionEventListener {
    public final Pusher pusher;
    public volatile ConnectionState state;
    public final CommandQueue commandQueue = new CommandQueue();

    public SocketConnection(Pusher pusher) {
        this.pusher = pusher;
        this.state = pusher.getConnection().getState();
        pusher.getConnection().bind(ConnectionState.ALL, this);
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
        state = change.getCurrentState();
    }

    @Override
    public void onError(String message, String code, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static final class CommandQueue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable command) {
            executor.execute(command);
        }
    }
}
