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
                activity.minAmount = activity.viewModel7.w(s.toString());
                if (activity.basePrice > 0.0d) {
                    if (Objects.equals(activity.side, "buy")) {
                        activity.maxAmount = ((activity.basePrice - activity.minAmount) * 100.0d) / activity.basePrice;
                    } else {
                        activity.maxAmount = ((activity.minAmount - activity.basePrice) * 100.0d) / activity.basePrice;
                    }
                    activity.percentField.removeTextChangedListener(activity.maxWatcher);
                    activity.percentField.setText(activity.viewModel7.E(activity.maxAmount));
                    activity.percentField.addTextChangedListener(activity.maxWatcher);
                    break;
                }
                break;
            default:
                ActivityTradeVIPRobotAdd activity2 = this.activity;
                activity2.maxAmount = activity2.viewModel7.w(s.toString());
                if (Objects.equals(activity2.side, "buy")) {
                    activity2.minAmount = activity2.basePrice - ((activity2.maxAmount * activity2.basePrice) / 100.0d);
                } else {
                    activity2.minAmount = activity2.basePrice + ((activity2.maxAmount * activity2.basePrice) / 100.0d);
                }
                activity2.priceField.removeTextChangedListener(activity2.minWatcher);
                activity2.priceField.setText(activity2.viewModel7.E(activity2.minAmount));
                activity2.priceField.addTextChangedListener(activity2.minWatcher);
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
