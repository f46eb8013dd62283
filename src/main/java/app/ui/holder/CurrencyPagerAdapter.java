/*
 * Supplies a two-page pager: page 0 is a TradesChartsFragment and page 1 is a
 * TradesChartsFragment2, and both receive the two currency strings as arguments.
 */
package app.ui.holder;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.callbacks.TradesChartsFragment;
import app.callbacks.TradesChartsFragment2;
import headerLabel.BasePagerAdapter;
import sellTab.BaseFragment;
import androidx.fragment.app.FragmentManager;

public final class CurrencyPagerAdapter extends BasePagerAdapter {

    /**
     * Set both fields before pages are created, because createFragment copies the values current
     * at that moment into each fragment's arguments.
     */
    public String firstCurrency;
    public String secondCurrency;

    public CurrencyPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        // Any index other than 0 yields the second fragment type.
        BaseFragment fragment = (i == 0) ? new TradesChartsFragment() : new TradesChartsFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("currency_a", firstCurrency);
        bundle.putString("currency_b", secondCurrency);
        fragment.setArguments(bundle);
        return fragment;
    }
}
