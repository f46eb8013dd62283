/*
 * UI-thread updates for the trades screen, chosen by kind. Kinds 0 and 1 set one of two favorite
 * icons and animate the button's scale to 1.0 over 150 ms with an overshoot. Kind 2 refills every
 * market-dependent label, colours the price-change header and footer, refreshes both order-book
 * adapters and reselects the current side tab. Kind 3 shows an error message, and any other kind
 * only resyncs the inputs.
 */
package app.callbacks;

import android.view.animation.OvershootInterpolator;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesViewUpdater implements Runnable {
    public final int kind;
    public final ActivityTrades trades;
    public final String message;

    /**
     * The two-argument form uses an empty message, which kind 3 replaces with a generic string
     * resource.
     */
    public TradesViewUpdater(ActivityTrades varTrades, int varKind) {
        this(varTrades, varKind, "");
    }

    public TradesViewUpdater(ActivityTrades varTrades, int varKind, String varMessage) {
        this.kind = varKind;
        this.trades = varTrades;
        this.message = varMessage;
    }

    @Override
    public final void run() {
        ActivityTrades varTrades = this.trades;
        switch (this.kind) {
            case 0:
                varTrades.favoriteButton.setImageResource(2131231190);
                // withEndAction(null) clears any end action left on this view's animator by an
                // earlier animation.
                varTrades.favoriteButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setInterpolator(new OvershootInterpolator()).withEndAction(null).start();
                return;
            case 1:
                varTrades.favoriteButton.setImageResource(2131231189);
                varTrades.favoriteButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setInterpolator(new OvershootInterpolator()).withEndAction(null).start();
                return;
            case 2:
                // The day high and low share one format string and both go through formatAmount,
                // while the next lines fill the currency labels from baseCurrency and
                // quoteCurrency.
                varTrades.statLabelA.setText(String.format(varTrades.getString(2131886634), varTrades.numberFormatter.formatAmount(varTrades.dayMaxPrice)));
                varTrades.statLabelB.setText(String.format(varTrades.getString(2131886634), varTrades.numberFormatter.formatAmount(varTrades.dayMinPrice)));
                varTrades.statLabelC.setText(String.format(varTrades.getString(2131886601), varTrades.baseCurrency));
                varTrades.statLabelD.setText(String.format(varTrades.getString(2131886601), varTrades.quoteCurrency));
                varTrades.infoLabelC.setText(varTrades.quoteCurrency);
                varTrades.infoLabelD.setText(varTrades.baseCurrency);
                varTrades.tabLabelOne.setText(varTrades.quoteCurrency);
                varTrades.tabLabelTwo.setText(varTrades.quoteCurrency);
                varTrades.statLabelE.setText(varTrades.quoteCurrency);
                varTrades.infoLabelD.setText(varTrades.baseCurrency);
                varTrades.infoLabelA.setText(varTrades.baseCurrency);
                varTrades.totalLabel.setText(String.format(varTrades.getString(2131886610), varTrades.quoteCurrency));
                varTrades.marketTab.setText(varTrades.baseCurrency);
                varTrades.marketLink.setText(varTrades.quoteCurrency);
                varTrades.sellHint.setText(String.format(varTrades.getString(2131886637), varTrades.baseCurrency));
                varTrades.buyHint.setText(String.format(varTrades.getString(2131886607), varTrades.baseCurrency));
                // Math.abs drops the sign of priceChange, so the direction shows only through the
                // colour and header icon chosen below.
                varTrades.headerLabel.setText(String.format(varTrades.getString(2131886634),
                        varTrades.numberFormatter.formatNumber(Double.valueOf(Math.abs(varTrades.priceChange.doubleValue())))));
                varTrades.footerLabel.setText(String.format(varTrades.getString(2131886602), varTrades.numberFormatter.formatAmount(varTrades.lastPrice), varTrades.quoteCurrency));
                // pendingSync picks highlightColor for both the header and footer, plus one header
                // icon; otherwise normalColor and the other icon are used.
                if (varTrades.pendingSync) {
                    varTrades.headerLabel.setTextColor(varTrades.highlightColor);
                    varTrades.headerIconLeft.setImageResource(2131231227);
                    varTrades.footerLabel.setTextColor(varTrades.highlightColor);
                } else {
                    varTrades.headerLabel.setTextColor(varTrades.normalColor);
                    varTrades.headerIconLeft.setImageResource(2131231224);
                    varTrades.footerLabel.setTextColor(varTrades.normalColor);
                }
                varTrades.buyAdapter.notifyDataSetChanged();
                varTrades.sellAdapter.notifyDataSetChanged();
                // performClick runs the tab's own click listener, as a tap would. Any side other
                // than "SELL", including null, selects the buy tab.
                if ("SELL".equals(varTrades.side)) {
                    varTrades.sellTab.performClick();
                } else {
                    varTrades.buyTab.performClick();
                }
                // Called after the tab click, so the inputs are synced after the side tab has been
                // selected.
                varTrades.syncInputs();
                return;
            case 3:
                // An empty message falls back to a generic error string.
                AppUtils.showMessage(varTrades.currentActivity, message.length() > 0 ? message : varTrades.getString(2131887387), 1);
                return;
            default:
                varTrades.syncInputs();
                return;
        }
    }
}
