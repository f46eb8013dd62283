/*
 * One listener type serves the fast-trades activity in several roles, chosen by the kind given at
 * construction: network responses, back presses, image loads, pull-to-refresh completion and order
 * updates. Response and image callbacks hand their view work to runOnUiThread runnables rather
 * than touching views directly. Kind 5 chains a second image request, whose listener is a new
 * instance of kind 6.
 */
package app.callbacks;

import android.app.Activity;

import models.CoinInfo;
import navigation.BackHandler;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import app.refresh.RefreshListener;
import app.text.StringHelper;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityFastTrades;

public final class FastTradesListener implements ResponseCallback, BackHandler, ImageCallback, RefreshListener {
    public final int kind;
    public final ActivityFastTrades trades;

    public FastTradesListener(ActivityFastTrades varTrades, int varKind) {
        this.kind = varKind;
        this.trades = varTrades;
    }

    /**
     * Returns false when the back press is handled here and true to let the default back behaviour
     * proceed. While the activity is busy the press is consumed and nothing happens. Step 1 goes
     * to step -1, step 3 returns to step 0, and any other step returns true.
     */
    public boolean onBackPressed() {
        if (this.trades.busy) {
            return false;
        }
        if (this.trades.step == 1) {
            this.trades.goToStep(-1, true);
            return false;
        } else if (this.trades.step != 3) {
            return true;
        } else {
            this.trades.goToStep(0, true);
            return false;
        }
    }

    @Override
    public void onResult(String varResult, String varMessage, String varPayload, boolean varSuccess) {
        // Kinds 1 and 3 both parse the payload with ParseResponseRunnable and differ only in the
        // mode passed (1 versus 0). Every other kind goes to ResponseTask3 with mode 3, which also
        // receives the raw result string.
        switch (this.kind) {
            case 1:
                ActivityFastTrades varTrades = this.trades;
                varTrades.runOnUiThread(new ParseResponseRunnable(varTrades, varSuccess, varPayload, varMessage, 1));
                return;
            case 3:
                ActivityFastTrades varTrades2 = this.trades;
                varTrades2.runOnUiThread(new ParseResponseRunnable(varTrades2, varSuccess, varPayload, varMessage, 0));
                return;
            default:
                Activity varTrades3 = this.trades;
                varTrades3.runOnUiThread(new ResponseTask3(varTrades3, varSuccess, varResult, varMessage, varPayload, 3));
                return;
        }
    }

    @Override
    public void onRefreshFinished() {
        // Reloads from page 1 first, then stops the swipe spinner.
        ActivityFastTrades varTrades = this.trades;
        varTrades.loadPage(1);
        varTrades.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onImageLoaded(String varTicket, boolean varSuccess) {
        ActivityFastTrades varTrades = this.trades;
        switch (this.kind) {
            // Kind 5 shows the first preview in slot 0 if a ticket came back. It then requests the
            // selected item's id plus ".png" even when the first load failed. That result arrives
            // at kind 6, which falls into the default branch and fills slot 1.
            case 5:
                if (varTicket != null) {
                    varTrades.runOnUiThread(new SetPreviewBitmapRunnable(varTrades, AppUtils.loadBitmap(250, varTrades, varTicket), 0));
                }
                varTrades.viewModel.loadImage(StringHelper.concat(new StringBuilder(), varTrades.selectedItem.id, ".png"), 1, new FastTradesListener(varTrades, 6));
                return;
            default:
                if (varTicket != null) {
                    varTrades.runOnUiThread(new SetPreviewBitmapRunnable(varTrades, AppUtils.loadBitmap(250, varTrades, varTicket), 1));
                    return;
                }
                return;
        }
    }

    @Override
    public void onOrderUpdated(CoinInfo coinInfo) {
        this.trades.setCoin(coinInfo, false);
    }
}
