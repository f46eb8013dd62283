// Stands in for WorkManager ForegroundInfo, R8-renamed (e2.l_2): a notification id and its notification.
package e2;

import android.app.Notification;

public class l_2 {
    public final int a;
    public final Notification b;

    public l_2(int notificationId, Notification notification) {
        this.a = notificationId;
        this.b = notification;
    }
}
