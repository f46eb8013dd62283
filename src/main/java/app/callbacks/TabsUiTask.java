/*
 * Runs one of two UI changes on ActivityMainTabs: kind 0 hides the swap tab, and any other kind
 * shows tooltips on the market and wallet tabs.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class TabsUiTask implements Runnable {

    public final ActivityMainTabs tabs;
    public final int kind;

    public TabsUiTask(ActivityMainTabs tabs, int kind) {
        this.kind = kind;
        this.tabs = tabs;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                tabs.tabSwap.setVisibility(View.GONE);
                break;
            }
            default: {
                ActivityMainTabs tabs0 = tabs;
                // Both tab views are passed to showTwoTooltips together.
                tabs0.showTwoTooltips(tabs0.tabMarket, tabs0.tabWallet);
                break;
            }
        }
    }
}
