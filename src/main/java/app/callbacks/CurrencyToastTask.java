package app.callbacks;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrencyToastTask implements Runnable {
    public final int mode;
    public CurrencyToastTask(ActivityCurrencies activityCurrencies,String str, int mode){
        this.mode = mode;
        this.activity = activityCurrencies;
        this.message = str;
    }
    public final ActivityCurrencies activity;
    public final String message;
    @Override
    public final void run() {
        String msg = message;
        ActivityCurrencies activityCurrencies = activity;
        String string;
        switch (this.mode) {
            case 0:
                if (msg.length() > 0) {
                    string = msg;
                } else {
                    string = activityCurrencies.getString(2131887387);
                }
                AppUtils.showToast(activityCurrencies.currentActivity, string, 1);
                return;
            default:
                if (msg.length() > 0) {
                    string = msg;
                } else {
                    string = activityCurrencies.getString(2131887387);
                }
                AppUtils.showToast(activityCurrencies.currentActivity, string, 1);
                return;
        }
    }
}
