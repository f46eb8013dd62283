package callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityFinancialTabs;

public final class FinancialTabsClickListener implements View.OnClickListener {

    public final ActivityFinancialTabs tabs;

    public final int kind;

    public FinancialTabsClickListener(ActivityFinancialTabs tabs, int kind) {
        this.tabs = tabs;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.tabs.finish();
            return;
        }
        this.tabs.tabPager.setCurrentItem(this.kind - 1, false);
    }
}
