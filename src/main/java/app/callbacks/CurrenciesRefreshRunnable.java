/*
 * Finishes a load in ActivityCurrencies once it is posted to the UI thread. Mode 0 refreshes the
 * main list and any other mode refreshes the history list. In both cases it hides the loading
 * view, shows the empty view only when that list has no items, and clears isLoading.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrenciesRefreshRunnable implements Runnable {
    /**
     * Only 0 selects the main list, and every other value selects the history list.
     */
    public final int mode;
    public final ActivityCurrencies activity;

    public CurrenciesRefreshRunnable(ActivityCurrencies currencies, int mode) {
        this.mode = mode;
        this.activity = currencies;
    }

    /**
     * This changes view visibility, so it must run on the UI thread, which is why callers post it
     * with runOnUiThread.
     */
    @Override
    public final void run() {
        ActivityCurrencies currencies;
        switch (mode) {
            case 0:
                currencies = this.activity;
                currencies.listAdapter.refresh();
                currencies.loadingView.setVisibility(View.GONE);
                // For example, zero items leaves the empty view visible, while one or more items
                // hide it.
                if (currencies.items.size() > 0) {
                    currencies.emptyView.setVisibility(View.GONE);
                } else {
                    currencies.emptyView.setVisibility(View.VISIBLE);
                }
                // isLoading is cleared last, after the views match the refreshed data, which lets
                // a new load start.
                currencies.isLoading = false;
                break;
            default:
                currencies = this.activity;
                currencies.historyAdapter.refresh();
                currencies.loadingView.setVisibility(View.GONE);
                if (currencies.historyItems.size() > 0) {
                    currencies.emptyView.setVisibility(View.GONE);
                } else {
                    currencies.emptyView.setVisibility(View.VISIBLE);
                }
                currencies.isLoading = false;
                break;
        }
    }
}
