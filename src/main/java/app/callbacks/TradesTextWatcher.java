/*
 * Watches the text inputs on ActivityTrades, with the action code choosing the field: 0 forwards
 * filter text, 1 price, 2 amount, 3 total, and any other code the stop-limit input. After an edit,
 * the numeric cases act only while their own input has focus, so text set on unfocused inputs is
 * ignored. They parse the text with a0.w and store the result in the matching activity field. Only
 * when that value is above -10.0 do they call applyPercentValues and then syncInputs.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.a0;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesTextWatcher implements TextWatcher {

    public final ActivityTrades activity;
    public final int action;

    public TradesTextWatcher(ActivityTrades activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final void afterFilterChanged(Editable editable) {}

    private final void beforeFilterChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeAmountChanged(int start, int before, int count, CharSequence text) {}

    private final void beforePriceChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeStopPriceChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeTriggerChanged(int start, int before, int count, CharSequence text) {}

    private final void onAmountChanged(int start, int before, int count, CharSequence text) {}

    private final void onPriceChanged(int start, int before, int count, CharSequence text) {}

    private final void onStopPriceChanged(int start, int before, int count, CharSequence text) {}

    private final void onTriggerChanged(int start, int before, int count, CharSequence text) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int before, int count) {

        int action = this.action;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {

        int action = this.action;

        switch (action) {

            case 0:

                // TextWatcher callbacks run on the UI thread, so runOnUiThread runs the task right
                // away with this watcher and the new text.
                DispatchRunnable task = new DispatchRunnable(24, this, text);
                activity.runOnUiThread(task);
                break;

            default:

                break;

        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        ActivityTrades activity = this.activity;

        int action = this.action;

        switch (action) {

            case 0:

                break;

            case 1:

                if (activity.priceInput.hasFocus()) {
                    // E.g. if a0.w yields 1250.0, price becomes 1250.0 and applyPercentValues gets
                    // (1250.0, -1.0, -1.0, -1), with -1 in the slots not being edited.
                    if ((activity.price = a0.w(editable.toString())) > -10.0) {
                        activity.applyPercentValues(activity.price, -1.0, -1.0, -1);
                        // syncInputs runs only after applyPercentValues, so the other inputs
                        // follow the new value.
                        activity.syncInputs();
                    }
                }
                break;

            case 2:

                if (activity.amountInput.hasFocus()) {
                    // Same pattern as price, with the parsed value in the second slot.
                    if ((activity.amount = a0.w(editable.toString())) > -10.0) {
                        activity.applyPercentValues(-1.0, activity.amount, -1.0, -1);
                        activity.syncInputs();
                    }
                }
                break;

            case 3:

                if (activity.totalInput.hasFocus()) {
                    // Same pattern, with the parsed total in the third slot.
                    if ((activity.total = a0.w(editable.toString())) > -10.0) {
                        activity.applyPercentValues(-1.0, -1.0, activity.total, -1);
                        activity.syncInputs();
                    }
                }
                break;

            default:

                if (activity.stopLimitInput.hasFocus()) {
                    // The market tab tag decides the slot: when "active" the stop-limit text is
                    // stored as amount and goes in the second slot, otherwise it is stored as
                    // total and goes in the third.
                    if ("active".equals(activity.marketTab.getTag())) {
                        if ((activity.amount = a0.w(editable.toString())) > -10.0) {
                            Double noAmount = -1.0;
                            activity.applyPercentValues(noAmount, a0.w(editable.toString()), -1.0, -1);
                            activity.syncInputs();
                        }
                    } else {
                        if ((activity.total = a0.w(editable.toString())) > -10.0) {
                            Double noAmount = -1.0;
                            Double noPrice = -1.0;
                            activity.applyPercentValues(noAmount, noPrice, a0.w(editable.toString()), -1);
                            activity.syncInputs();
                        }
                    }
                }
                break;

        }
    }
}
