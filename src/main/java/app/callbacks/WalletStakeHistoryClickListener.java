/*
 * Click handler for the stake history screen. Mode 0 closes the screen, mode 1 opens a coin
 * picker, and any other mode clears the selected coin.
 */
package app.callbacks;

import android.view.View;

import models.CoinInfo;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;

public final class WalletStakeHistoryClickListener implements View.OnClickListener
{
    public final int mode;
    public final ActivityWalletStakeHistory activity;

    public WalletStakeHistoryClickListener(final ActivityWalletStakeHistory activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // symbol stays null when no coin is selected, and that null is what showPicker receives.
        String symbol = null;
        final ActivityWalletStakeHistory activity = this.activity;
        switch (this.mode)
        {
            case 0:
            {
                activity.finish();
                return;
            }
            case 1:
            {
                // The picker replies through WalletStakeHistoryCallback mode 1. The current
                // symbol, if any, is passed along with picker type 3.
                final WalletStakeHistoryCallback walletStakeHistoryCallback = new WalletStakeHistoryCallback(activity, 1);
                final CoinInfo selectedCoin = activity.selectedCoin;
                if (selectedCoin != null) {
                    symbol = selectedCoin.symbol;
                }
                activity.showPicker(3, walletStakeHistoryCallback, symbol);
                return;
            }
            default:
            {
                activity.setSelectedCoin(null);
                return;
            }
        }
    }
}
