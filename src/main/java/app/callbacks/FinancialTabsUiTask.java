package app.callbacks;

import android.app.Activity;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityWalletDetails;
import telrano.ir.bidarz.activities.ActivityWalletStake;

public final class FinancialTabsUiTask implements Runnable {
    public final Activity activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final int kind;

    public FinancialTabsUiTask(Activity activity, boolean success, String status, String message, int kind) {
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                ((ActivityTradeVIPMain) this.activity).loading = false;
                break;
            case 14:
                ((ActivityWalletDetails) this.activity).isLoading = false;
                break;
            case 15:
                ((ActivityWalletStake) this.activity).loading = false;
                break;
            default:
                throw new IllegalArgumentException("FinancialTabsUiTask kind " + this.kind);
        }
        BaseActivity activity = (BaseActivity) this.activity;
        if (!this.success) {
            AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 2);
        } else if ("error".equals(this.status)) {
            AppUtils.showMessage(activity.currentActivity, this.message, 2);
        } else {
            AppUtils.showMessage(activity.currentActivity, this.message, 3);
        }
    }
}
