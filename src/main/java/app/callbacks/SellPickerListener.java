package app.callbacks;

import models.CoinInfo;

import navigation.BackHandler;

import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class SellPickerListener implements BackHandler {
    public final int kind;
    public final ActivityOTCSell activity;

    public SellPickerListener(ActivityOTCSell activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCoinSelected(CoinInfo coin) {
        switch (kind) {
            case 3:
                activity.bindCoinInfo(coin);
                break;
            default:
                throw new IllegalArgumentException("SellPickerListener kind " + kind);
        }
    }
}
