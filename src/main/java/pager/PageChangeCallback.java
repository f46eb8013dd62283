package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import telrano.ir.bidarz.activities.ActivityFinancialTabs;
import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final Object target;

    public final int kind;

    public PageChangeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        View[] tabs;
        if (kind == 3) {
            ActivityFinancialTabs activity = (ActivityFinancialTabs) target;
            tabs = new View[]{activity.firstTabLabel, activity.secondTabLabel, activity.thirdTabLabel};
        } else {
            ActivityMainTabs activity = (ActivityMainTabs) target;
            activity.selectedTab = position;
            tabs = new View[]{activity.tabWallet, activity.tabSwap, activity.tabHome};
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }
}
