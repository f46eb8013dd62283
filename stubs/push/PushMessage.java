// Stands in for firebase-messaging's RemoteMessage internals (bundle, lazily built data map, notification) as copied by the app.
package push;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;
import com.google.firebase.messaging.RemoteMessage;

public final class PushMessage {
    public final Bundle bundle;
    public SimpleArrayMap data;
    public PushNotification notification;

    public PushMessage(RemoteMessage message) {
        Bundle extras = message.toIntent().getExtras();
        this.bundle = extras != null ? extras : new Bundle();
    }
}
