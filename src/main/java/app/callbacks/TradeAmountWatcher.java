/*
 * Keeps the order price and percent fields of the VIP robot screen in step. With event 0 it
 * watches the price field and derives the percent from basePrice; otherwise it watches the percent
 * field and derives the price. Each writes its result into the other field with that field's
 * watcher detached, so the two never retrigger each other endlessly.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd;

public final class TradeAmountWatcher implements TextWatcher {
    public final int event;
    public final ActivityTradeVIPRobotAdd activity;

    public TradeAmountWatcher(ActivityTradeVIPRobotAdd trader, int event) {
        this.event = event;
        this.activity = trader;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (event) {
            case 0:
                ActivityTradeVIPRobotAdd activity = this.activity;
                activity.orderPrice = activity.viewModel7.w(s.toString());
                // With no positive base price the percent cannot be computed, since it divides by
                // basePrice, so the percent field is left unchanged.
                if (activity.basePrice > 0.0d) {
                    // Buy ratios measure how far below base the order is: base 200 and price 190
                    // give (200-190)*100/200 = 5. Sell measures how far above, so price 210 gives
                    // 5.
                    if (Objects.equals(activity.side, "buy")) {
                        activity.priceRatio = ((activity.basePrice - activity.orderPrice) * 100.0d) / activity.basePrice;
                    } else {
                        activity.priceRatio = ((activity.orderPrice - activity.basePrice) * 100.0d) / activity.basePrice;
                    }
                    activity.percentField.removeTextChangedListener(activity.ratioWatcher);
                    activity.percentField.setText(activity.viewModel7.E(activity.priceRatio));
                    activity.percentField.addTextChangedListener(activity.ratioWatcher);
                    break;
                }
                break;
            default:
                ActivityTradeVIPRobotAdd activity2 = this.activity;
                activity2.priceRatio = activity2.viewModel7.w(s.toString());
                // Inverse of the price branch: base 200 and ratio 5 give 190 for buy and 210 for
                // sell.
                if (Objects.equals(activity2.side, "buy")) {
                    activity2.orderPrice = activity2.basePrice - ((activity2.priceRatio * activity2.basePrice) / 100.0d);
                } else {
                    activity2.orderPrice = activity2.basePrice + ((activity2.priceRatio * activity2.basePrice) / 100.0d);
                }
                // Detaching priceWatcher first stops this setText from rerunning the price branch
                // and rewriting the percent field.
                activity2.priceField.removeTextChangedListener(activity2.priceWatcher);
                activity2.priceField.setText(activity2.viewModel7.E(activity2.orderPrice));
                activity2.priceField.addTextChangedListener(activity2.priceWatcher);
                break;
        }
    }

    private void ignoreText2(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (event != 0) {
        }
    }

    private void ignoreText3(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        if (event != 0) {
        }
    }

    private void ignoreText4(int start, int before, int count, CharSequence s) {
    }

    private void ignoreText1(int start, int before, int count, CharSequence s) {
    }
}
