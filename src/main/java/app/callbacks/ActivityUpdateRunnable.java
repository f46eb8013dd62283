package app.callbacks;

import android.content.Intent;
import android.view.View;

import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;

public final class ActivityUpdateRunnable implements Runnable {

    public final Object target;
    public final boolean success;
    public final String status;
    public final String message;
    public final String extra;
    public final int kind;

    public ActivityUpdateRunnable(Object target, boolean success, String status, String message, String extra, int kind) {
        this.target = target;
        this.success = success;
        this.status = status;
        this.message = message;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActivityFinancialCompensate activity = (ActivityFinancialCompensate) this.target;
        activity.isLoading = false;
        activity.thirdContainer.setVisibility(View.GONE);
        if (!this.success) {
            AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.invalid_pid), 1);
            return;
        }
        if ("error".equals(this.status)) {
            AppUtils.showMessage(activity.currentActivity, this.message, 1);
            return;
        }
        AppUtils.showMessage(activity.currentActivity, this.message, 3);
        activity.amountInput.setText("");
        activity.startActivity(new Intent(activity, ActivityFinancialCompensations.class));
        activity.finish();
    }
}
