/*
 * A single-method callback that receives a Pusher event.
 */
package app.callbacks;

import com.pusher.client.channel.PusherEvent;

public interface ResultCallback {
    void onResult(PusherEvent event);
}
