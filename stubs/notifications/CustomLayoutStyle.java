// Stands in for androidx.core.app.NotificationCompat.DecoratedCustomViewStyle as copied under a short package.
package notifications;

import android.app.Notification;

public final class CustomLayoutStyle {
    public final int kind;

    public CustomLayoutStyle(int kind) {
        this.kind = kind;
    }

    public final void apply(Notification.Builder builder) {
        builder.setStyle(new Notification.DecoratedCustomViewStyle());
    }
}
