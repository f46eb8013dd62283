/*
 * Builds the pages of a tabbed screen whose set of pages is fixed by the pageType given at
 * construction. Types 0, 1 and 2 each map to their own fragment classes. Any other type gives a
 * two-page notifications pager whose pages differ only in their type argument.
 */
package app.ui.holder;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.callbacks.AffiliateTabsFragment;
import app.callbacks.AffiliateStatsFragment;
import app.callbacks.BankAccountsFragment;
import app.callbacks.FinancialTabFragment;
import app.callbacks.FinancialTabsFragment;
import app.callbacks.MarketListFragment;
import app.callbacks.NotificationsFragment;
import app.callbacks.OrdersFragment;
import app.callbacks.TradeListFragment;
import headerLabel.BasePagerAdapter;
import sellTab.BaseFragment;
import androidx.fragment.app.FragmentManager;

public final class ReportPagerAdapter extends BasePagerAdapter {

    /**
     * The field is final, so the page count and page classes cannot change after the adapter is
     * built.
     */
    public final int pageType;

    public ReportPagerAdapter(FragmentManager fm, Lifecycle lifecycle, int i) {
        super(fm, lifecycle);
        pageType = i;
    }

    @Override
    public final int getItemCount() {
        switch (pageType) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 3;
        }

        // Reached for any pageType other than 0, 1 or 2.
        return 2;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        switch (pageType) {
            case 0:
                return i != 0 ? new AffiliateStatsFragment() : new AffiliateTabsFragment();
            case 1:
                if (i == 0) {
                    return new FinancialTabsFragment();
                }
                // For types 1 and 2, index 1 gives the middle page, and any index from 2 upward
                // gives the last page.
                return i != 1 ? new FinancialTabFragment() : new BankAccountsFragment();
            case 2:
                if (i == 0) {
                    return new TradeListFragment();
                }
                return i != 1 ? new OrdersFragment() : new MarketListFragment();
        }

        // First page shows notification type 2, the second type 1
        BaseFragment notificationsFragment = new NotificationsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_notification_type", i == 0 ? 2 : 1);
        notificationsFragment.setArguments(bundle);

        return notificationsFragment;
    }
}
