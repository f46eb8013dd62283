// Stands in for firebase-messaging's RemoteMessage.Notification internals, read from the notification params.
package push;

import params.ActivityHost;

public final class PushNotification {
    public final String title;
    public final String body;

    public PushNotification(ActivityHost params) {
        this.title = params.getString("gcm.n.title");
        this.body = params.getString("gcm.n.body");
    }
}
