package handlers;

import AppGlobals.AppUtils;
import app.network.ResponseCallback;
import dialogs.CustomDialog;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;

public final class CompensationCallback implements ResponseCallback {

    public final ActivityFinancialCompensations activity;
    public final CustomDialog dialog;

    public CompensationCallback(ActivityFinancialCompensations activity, CustomDialog dialog, android.widget.TextView... texts) {
        this.activity = activity;
        this.dialog = dialog;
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
