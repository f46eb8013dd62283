package listeners;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import telrano.ir.bidarz.activities.ActivityNotifications;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final Object target;

    public final int kind;

    public PageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.kind != 5) {
            return;
        }
        ActivityNotifications notifications = (ActivityNotifications) this.target;
        notifications.currentPage = position + 1;
        TextView[] buttons = {notifications.firstTabButton, notifications.secondTabButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == position);
            buttons[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }
}
