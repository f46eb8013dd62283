/*
 * Bridges the sell-history activity's network responses and pull-to-refresh events. Each response
 * is posted to the UI thread as a ResponseTask3 in mode 10. A finished refresh reloads history
 * from page 1 and then stops the swipe spinner.
 */
package app.callbacks;

import android.app.Activity;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityP2PHistorySell;

public final class P2PSellListener implements ResponseCallback, RefreshListener {
    public final ActivityP2PHistorySell sell;

    public P2PSellListener(ActivityP2PHistorySell varSell) {
        this.sell = varSell;
    }

    @Override
    public void onResult(String varResult, String varMessage, String varPayload, boolean varSuccess) {
        Activity varSell = this.sell;
        varSell.runOnUiThread(new ResponseTask3(varSell, varSuccess, varResult, varMessage, varPayload, 10));
    }

    @Override
    public void onRefreshFinished() {
        ActivityP2PHistorySell varSell = this.sell;
        varSell.loadSellHistory(1);
        varSell.swipeRefresh.setRefreshing(false);
    }
}
