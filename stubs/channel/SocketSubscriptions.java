// Stands in for pusher-java-client's internal ChannelManager, over the real Pusher client.
package channel;

import com.pusher.client.Pusher;

public final class SocketSubscriptions {
    public final Pusher pusher;

    public SocketSubscriptions(Pusher pusher) {
        this.pusher = pusher;
    }

    public void unsubscribe(String channelName) {
        if (channelName != null && pusher.getChannel(channelName) != null) {
            pusher.unsubscribe(channelName);
        }
    }
}
