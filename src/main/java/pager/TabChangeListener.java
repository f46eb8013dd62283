package pager;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import telrano.ir.bidarz.activities.ActivityAffiliateTabs;

public final class TabChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ActivityAffiliateTabs tabs;

    public final int kind;

    public TabChangeListener(ActivityAffiliateTabs tabs, int kind) {
        this.tabs = tabs;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        this.tabs.currentTab = position;
        TextView[] buttons = {this.tabs.firstTabButton, this.tabs.secondTabButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == position);
            buttons[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }
}
