/*
 * Passes stake-history responses and coin selection on to ActivityWalletStakeHistory. Mode 0 posts
 * a ResponseTask3 carrying the payload and 25. Any other mode posts a ResponseTask2 with 16 and no
 * payload. Both are posted through runOnUiThread.
 */
package app.callbacks;

import app.network.ResponseCallback;
import models.CoinInfo;
import navigation.BackHandler;

import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;

public final class WalletStakeHistoryCallback implements ResponseCallback, BackHandler {
    public final int mode;
    public final ActivityWalletStakeHistory historyActivity;

    public WalletStakeHistoryCallback(ActivityWalletStakeHistory activityWalletStakeHistory, int i) {
        this.mode = i;
        this.historyActivity = activityWalletStakeHistory;
    }

    @Override
    public void onResponse(String responseCode, String responseStatus, String payload, boolean success) {
        switch (mode) {
            case 0:
                ActivityWalletStakeHistory activityWalletStakeHistory = this.historyActivity;
                activityWalletStakeHistory.runOnUiThread(new ResponseTask3(activityWalletStakeHistory, success, responseCode, responseStatus, payload, 25));
                return;
            default:
                ActivityWalletStakeHistory activityWalletStakeHistory2 = this.historyActivity;
                activityWalletStakeHistory2.runOnUiThread(new ResponseTask2(activityWalletStakeHistory2, success, responseCode, responseStatus, 16));
                return;
        }
    }

    @Override
    public void onCoinReceived(CoinInfo coinInfo) {
        // Unlike onResponse, this passes the coin to setSelectedCoin directly on the calling
        // thread.
        historyActivity.setSelectedCoin(coinInfo);
    }
}
