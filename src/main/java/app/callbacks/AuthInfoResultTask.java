package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;

public final class AuthInfoResultTask implements Runnable {
    public final Object target;
    public final boolean success;
    public final String status;
    public final String message;
    public final int kind;

    public AuthInfoResultTask(Object target, boolean success, String status, String message, int kind) {
        this.target = target;
        this.success = success;
        this.status = status;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                ActivityAuthenticationInfo activity = (ActivityAuthenticationInfo) target;
                activity.animateOut(activity.waitingPanel);
                if (success && !"error".equals(status)) {
                    BaseActivity.animateIn(activity.verifyPanel);
                    activity.step = 2;
                    activity.verifyCodeInput.setText("");
                    activity.birthDateNextButton.setVisibility(View.GONE);
                    activity.codeLabel.setVisibility(View.VISIBLE);
                    activity.remainingSeconds = 120;
                    activity.codeLabel.setText(AppUtils.formatTime(activity.remainingSeconds));
                    activity.refreshTimer.start();
                } else {
                    BaseActivity.animateIn(activity.cellphonePanel);
                    activity.step = 1;
                    AppUtils.showMessage(activity, message, 1);
                }
                break;
            }
        }
    }
}
