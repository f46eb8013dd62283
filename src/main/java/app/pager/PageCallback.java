package app.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.DashboardFragment;

public final class PageCallback extends ViewPager2.OnPageChangeCallback {

    public final Object target;

    public final int kind;

    public PageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        DashboardFragment fragment = (DashboardFragment) target;
        fragment.columnCount = position;
        View[] indicators = {fragment.indicatorOne, fragment.indicatorTwo, fragment.indicatorThree};
        View[] icons = {fragment.iconOne, fragment.iconTwo, fragment.iconThree};
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            icons[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }
}
