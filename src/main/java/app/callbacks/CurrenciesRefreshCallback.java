/*
 * Pull-to-refresh listener for the currency screen that reloads the selected tab from page 1 and
 * then stops the spinner of one of two refresh layouts. Mode 0 stops the currency layout; any
 * other mode stops the favorites layout.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrenciesRefreshCallback implements app.refresh.RefreshListener {

    public final int mode;
    public final ActivityCurrencies owner;

    public CurrenciesRefreshCallback(ActivityCurrencies activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onRefresh() {
        if (mode == 0) {
            owner.loadData(owner.selectedTab, 1);
            owner.currencyRefreshLayout.setRefreshing(false);
            return;
        }
        owner.loadData(owner.selectedTab, 1);
        owner.favoriteRefreshLayout.setRefreshing(false);
    }
}
