package listeners;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import telrano.ir.bidarz.activities.ActivityNotifications;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final Object target;

    public final int kind;

    public PageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        TextView[] buttons;
        switch (this.kind) {
            case 5:
                ActivityNotifications notifications = (ActivityNotifications) this.target;
                notifications.currentPage = position + 1;
                buttons = new TextView[] {notifications.firstTabButton, notifications.secondTabButton};
                break;
            case 7:
                ActivityTradesCharts charts = (ActivityTradesCharts) this.target;
                buttons = new TextView[] {charts.sellButton, charts.buyButton};
                break;
            default:
                return;
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == position);
            buttons[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }
}
