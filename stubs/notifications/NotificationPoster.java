// Stands in for androidx.core.app.NotificationManagerCompat as copied under a short package.
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationPoster {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public final Context context;
    public final NotificationManager manager;

    public NotificationPoster(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void post(Notification notification) {
        this.manager.notify(nextId.getAndIncrement(), notification);
    }
}
