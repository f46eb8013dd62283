// Stands in for androidx.core.app.NotificationCompat.BigTextStyle as copied under a short package.
package notifications;

import android.app.Notification;

public final class ExpandedTextStyle {
    public final int kind;
    public CharSequence text;

    public ExpandedTextStyle(int kind) {
        this.kind = kind;
    }

    public final void apply(Notification.Builder builder) {
        builder.setStyle(new Notification.BigTextStyle().bigText(this.text));
    }
}
