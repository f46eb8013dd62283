/*
 * When a trade input field loses focus, syncInputs is called on the trades screen; gaining focus
 * triggers nothing.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesFocusChangeListener implements View.OnFocusChangeListener {

    public final int action;
    public final ActivityTrades trades;

    public TradesFocusChangeListener(ActivityTrades trades, int action) {
        this.action = action;
        this.trades = trades;
    }

    // every action variant behaves the same: validate once the field loses focus
    @Override
    public final void onFocusChange(View view, boolean z) {
        ActivityTrades activityTrades = this.trades;
        // z is false when the view has just lost focus.
        if (!z) {
            activityTrades.syncInputs();
        } else {
            activityTrades.getClass();
        }
    }
}
