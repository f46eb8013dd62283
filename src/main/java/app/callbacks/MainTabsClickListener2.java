/*
 * Routes the clicks from the trade wizard's controls, picking the action by the constructor's
 * mode. Some modes switch the fragment's tab or send it to a wallet, history, swap or market
 * screen through its mainActivity. Others flip the side buttons and re-run the search, or open a
 * picker whose result goes to a MainTabsCallback3 in mode 3. Mode 5 marks a pending request before
 * it moves to tab 2, and mode 4 opens fast trades only when the activity has that feature enabled.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import models.CoinInfo;
import AppGlobals.AppUtils;

public final class MainTabsClickListener2 implements View.OnClickListener {
    public final int mode;

    /**
     * This fragment supplies mainActivity, searchButton and selectedOffer, and it gets tab and
     * button changes.
     */
    public final TradeWizardFragment host;

    public MainTabsClickListener2(TradeWizardFragment tradeWizardFragment, int i) {
        this.mode = i;
        this.host = tradeWizardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.host.selectTab(0, true);
                return;
            case 1:
                this.host.mainActivity.openWalletScreen();
                return;
            case 2:
                this.host.mainActivity.openHistoryScreen();
                return;
            case 3:
                this.host.mainActivity.openSwapScreen();
                return;
            case 4:
                ActivityMainTabs mainActivity = this.host.mainActivity;
                // When fastTradeEnabled is false, nothing is logged or started, and a message from
                // a string resource is shown with type 2.
                if (mainActivity.fastTradeEnabled) {
                    mainActivity.logItemSelected("fasttrade_menu_clicked");
                    mainActivity.startActivity(new Intent(mainActivity, ActivityFastTrades.class));
                    return;
                }
                AppUtils.showMessage(mainActivity, mainActivity.getString(2131887523), 2);
                return;
            case 5:
                TradeWizardFragment tradeWizardFragment = this.host;
                // The flag is set before selectTab(2, false) runs, so that call already sees it as
                // true.
                tradeWizardFragment.pendingRequest = true;
                tradeWizardFragment.selectTab(2, false);
                return;
            case 6:
                this.host.searchButton.performClick();
                return;
            case 7:
                TradeWizardFragment tradeWizardFragment2 = this.host;
                // Modes 7 and 8 differ only in the value passed to setSideButtons. Both re-run the
                // search through a click on searchButton, but only when an offer is selected.
                tradeWizardFragment2.setSideButtons(false);
                CoinInfo coinInfo = tradeWizardFragment2.selectedOffer;
                if (coinInfo != null) {
                    tradeWizardFragment2.searchButton.performClick();
                    return;
                }
                return;
            case 8:
                TradeWizardFragment tradeWizardFragment3 = this.host;
                tradeWizardFragment3.setSideButtons(true);
                CoinInfo coinInfo2 = tradeWizardFragment3.selectedOffer;
                if (coinInfo2 != null) {
                    tradeWizardFragment3.searchButton.performClick();
                    return;
                }
                return;
            case 9:
                TradeWizardFragment tradeWizardFragment4 = this.host;
                BaseActivity baseActivity = tradeWizardFragment4.mainActivity;
                MainTabsCallback3 mainTabsCallback3 = new MainTabsCallback3(tradeWizardFragment4, 3);
                CoinInfo coinInfo3 = tradeWizardFragment4.selectedOffer;
                // The icon URL is null when no offer is selected, so the picker gets null instead
                // of failing.
                baseActivity.showPicker(1, mainTabsCallback3, coinInfo3 != null ? coinInfo3.iconUrl : null);
                return;
            // Mode 10 and above, and negative modes, open the market screen.
            default:
                this.host.mainActivity.openMarketScreen();
                return;
        }
    }
}
