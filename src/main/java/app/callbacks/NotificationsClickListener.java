/*
 * Handles clicks on the notifications screen: mode 0 closes it, mode 1 shows the first pager page
 * and any other mode shows the second.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityNotifications;

public final class NotificationsClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityNotifications notifications;
    public NotificationsClickListener(ActivityNotifications notifications, int mode) {
        this.mode = mode;
        this.notifications = notifications;
    }

    @Override
    public void onClick(View v) {
        ActivityNotifications notifications = this.notifications;
        switch (mode) {
            case 0:
                notifications.finish();
                break;
            case 1:
                // Passing false to setCurrentItem switches pages at once, without the smooth
                // scroll animation.
                notifications.viewPager.setCurrentItem(0, false);
                break;
            default:
                notifications.viewPager.setCurrentItem(1, false);
        }
    }
}
