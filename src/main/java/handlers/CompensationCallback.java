package handlers;

import android.widget.TextView;

import AppGlobals.AppUtils;
import app.network.ResponseCallback;
import dialogs.CustomDialog;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;

public final class CompensationCallback implements ResponseCallback {

    public final ActivityFinancialCompensations activity;
    public final CustomDialog dialog;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView fourthText;
    public final TextView thirdText;
    public final TextView actionText;

    public CompensationCallback(ActivityFinancialCompensations activity, CustomDialog dialog, TextView firstText, TextView secondText, TextView fourthText, TextView thirdText, TextView actionText) {
        this.activity = activity;
        this.dialog = dialog;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fourthText = fourthText;
        this.thirdText = thirdText;
        this.actionText = actionText;
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.isLoading = false;
                dialog.dismiss();
                if (!success) {
                    AppUtils.showMessage(activity, activity.getString(2131887388), 1);
                } else if ("error".equals(status)) {
                    AppUtils.showMessage(activity, message, 1);
                } else {
                    AppUtils.showMessage(activity, message, 3);
                    activity.recreate();
                }
            }
        });
    }
}
