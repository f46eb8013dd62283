// Stands in for pusher-java-client's internal client holder (channel manager plus connection), over the real Pusher client.
package realtime;

import channel.SocketSubscriptions;
import com.pusher.client.Pusher;
import socket.SocketConnection;

public final class SessionHolder {
    public final Pusher pusher;
    public Object socketSubscriptions;
    public Object socketConnection;

    public SessionHolder(Pusher pusher) {
        this.pusher = pusher;
        this.socketSubscriptions = new SocketSubscriptions(pusher);
        this.socketConnection = new SocketConnection(pusher);
    }
}
