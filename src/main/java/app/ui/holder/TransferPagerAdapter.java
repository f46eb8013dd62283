/*
 * Supplies a three-page pager: a DepositHolder first, a TradeWizardFragment second, and a third
 * page whose class depends on variant.
 */
package app.ui.holder;

import androidx.lifecycle.Lifecycle;

import app.callbacks.DashboardFragment;
import app.callbacks.DepositHolder;
import app.callbacks.OrdersListFragment;
import app.callbacks.TradeWizardFragment;
import headerLabel.BasePagerAdapter;
import sellTab.BaseFragment;
import androidx.fragment.app.FragmentManager;

public final class TransferPagerAdapter extends BasePagerAdapter {

    /**
     * Read only when the third page is created: 1 gives OrdersListFragment, and any other value,
     * including the default 0, gives DashboardFragment.
     */
    public int variant;

    public TransferPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        if (i == 0) {
            return new DepositHolder();
        }
        if (i != 1) {
            return variant == 1 ? new OrdersListFragment() : new DashboardFragment();
        } else {
            return new TradeWizardFragment();
        }
    }
}
