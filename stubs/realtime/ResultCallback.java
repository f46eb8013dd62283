// Stands in for the realtime channel listener of the older pusher-java-client API (event name and event).
package realtime;

import com.pusher.client.channel.PusherEvent;

public interface ResultCallback {

    void onMessageReceived(String type, PusherEvent event);
}
