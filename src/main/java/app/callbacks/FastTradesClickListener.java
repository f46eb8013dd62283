/*
 * Handles clicks on the fast-trade screen; one listener class serves many views, and the action
 * code given at construction picks the branch. Navigation branches move the activity between steps
 * through goToStep and read its current step and busy flag. Selection branches set selectionMade
 * before moving on. Most of the remaining branches show an information dialog built from a title
 * string and a message string.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityFastTrades;

import models.CoinInfo;
import AppGlobals.AppUtils;

public final class FastTradesClickListener implements View.OnClickListener {

    /**
     * The code is fixed per instance. Codes 0 to 17 have their own branches, and any other value
     * shows the default dialog.
     */
    public final int action;
    public final ActivityFastTrades trades;

    public FastTradesClickListener(ActivityFastTrades trades, int action) {
        this.action = action;
        this.trades = trades;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                trades.finish();
                return;
            }
            case 1: {
                // Back navigation is ignored entirely while the activity is busy.
                if (trades.busy) {
                    return;
                }
                int step = trades.step;
                // Step 1 goes to -1 and step 3 goes to 0, both with the flag true. Any other step,
                // such as 2, closes the screen.
                if (step == 1) {
                    trades.goToStep(-1, true);
                    return;
                } else if (step == 3) {
                    trades.goToStep(0, true);
                    return;
                } else {
                    trades.finish();
                    return;
                }
            }
            case 2: {
                ActivityFastTrades activity = trades;
                // Toggles: below step 3 it jumps to 3 with the flag false, and at 3 or above it
                // returns to 0 with the flag true.
                if (activity.step < 3) {
                    activity.goToStep(3, false);
                    return;
                } else {
                    activity.goToStep(0, true);
                    return;
                }
            }
            // Codes 3 and 4 pick opposite sides through selectSide(true) and selectSide(false).
            // Codes 5 and 6 only record that a choice was made. All four then call goToStep(-1,
            // false).
            case 3:
                trades.selectionMade = true;
                trades.selectSide(true);
                trades.goToStep(-1, false);
                return;
            case 4:
                trades.selectionMade = true;
                trades.selectSide(false);
                trades.goToStep(-1, false);
                return;
            case 5:
                trades.selectionMade = true;
                trades.goToStep(-1, false);
                return;
            case 6:
                trades.selectionMade = true;
                trades.goToStep(-1, false);
                return;
            case 7: {
                ActivityFastTrades activity = trades;
                // The coin picker opens only before step 2. It passes the selected coin's name, or
                // null when no coin is chosen. At later steps the click does nothing.
                if (activity.step < 2) {
                    FastTradesListener listener = new FastTradesListener(activity, 2);
                    CoinInfo coinInfo = activity.selectedCoin;
                    activity.showPicker(7, listener, coinInfo != null ? coinInfo.name : null);
                    return;
                }
                return;
            }
            case 8: {
                ActivityFastTrades activity = trades;
                // Each dialog branch pairs one title string with one message string. Codes 11 and
                // 15 show the same pair, as do codes 13 and 16.
                AppUtils.buildDialog(activity.context, activity.getString(2131886783), trades.getString(2131886701), null).show();
                return;
            }
            case 9: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886787), trades.getString(2131886700), null).show();
                return;
            }
            case 10: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886786), trades.getString(2131886704), null).show();
                return;
            }
            case 11: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886790), trades.getString(2131886707), null).show();
                return;
            }
            case 12:
                // Every value button is reset to the unselected background before the clicked one
                // is highlighted. This order leaves exactly one button highlighted, even when the
                // same button is clicked twice.
                for (int i = 0; i < trades.valueButtons.getChildCount(); i++) {
                    trades.valueButtons.getChildAt(i).setBackgroundResource(2131231391);
                }
                view.setBackgroundResource(2131231345);
                // The view's tag must hold a Double, otherwise the cast throws ClassCastException.
                trades.selectedValue = ((Double) view.getTag());
                return;
            case 13: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886789), trades.getString(2131886706), null).show();
                return;
            }
            case 14: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886788), trades.getString(2131886705), null).show();
                return;
            }
            case 15: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886790), trades.getString(2131886707), null).show();
                return;
            }
            case 16: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886789), trades.getString(2131886706), null).show();
                return;
            }
            case 17: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886784), trades.getString(2131886702), null).show();
                return;
            }
            // Any code not listed above lands here, including 18 and negative values.
            default: {
                ActivityFastTrades activity = trades;
                AppUtils.buildDialog(activity.context, activity.getString(2131886785), trades.getString(2131886703), null).show();
                return;
            }
        }
    }
}
