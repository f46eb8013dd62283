// Stands in for androidx.core.app.NotificationCompat.Builder as copied under a short package.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification baseNotification = new Notification();
    public int color;
    public CharSequence title;
    public CharSequence text;
    public int priority;
    public PendingIntent contentIntent;
    public String category;
    public int visibility;
    public RemoteViews contentView;
    public RemoteViews expandedContentView;
    public Object style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.baseNotification.when = System.currentTimeMillis();
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void setStyle(Object style) {
        this.style = style;
    }

    public final Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(baseNotification.icon)
                .setWhen(baseNotification.when)
                .setShowWhen(true)
                .setColor(color)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setVisibility(visibility)
                .setAutoCancel(true);
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        if (expandedContentView != null) {
            builder.setCustomBigContentView(expandedContentView);
        }
        if (style instanceof ExpandedTextStyle) {
            ((ExpandedTextStyle) style).apply(builder);
        } else if (style instanceof CustomLayoutStyle) {
            ((CustomLayoutStyle) style).apply(builder);
        }
        return builder.build();
    }
}
