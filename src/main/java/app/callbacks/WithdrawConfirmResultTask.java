/*
 * Shows the outcome of a withdrawal request on the UI thread, then clears the activity's
 * timerRunning flag so another request can be sent. In both modes, a failed call shows a generic
 * error toast, and a successful call with result "error" shows the server message. Otherwise, mode
 * 0 returns RESULT_OK with extra_is_done set to true and finishes the activity, and any other mode
 * starts the countdown.
 */
package app.callbacks;

import android.content.Intent;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

public final class WithdrawConfirmResultTask implements Runnable {

    public final int mode;
    public final ActivityWalletWithdrawConfirm activity;
    public final boolean success;
    public final String result;
    public final String message;

    public WithdrawConfirmResultTask(ActivityWalletWithdrawConfirm activity, boolean success, String result, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.success = success;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        String message = this.message;
        String result = this.result;
        boolean success = this.success;
        ActivityWalletWithdrawConfirm activity = this.activity;

        switch (mode) {
            case 0: {
                if (success) {
                    if ("error".equals(result)) {
                        AppGlobals.AppUtils.showToast(activity.currentActivity, message, 1);
                    } else {
                        try {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("extra_is_done", true);
                            // -1 is Activity.RESULT_OK, so the calling screen receives a success
                            // result carrying extra_is_done = true.
                            activity.setResult(-1, resultIntent);
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showToast(activity.currentActivity, activity.getString(R.string.assets_manager_activity_generic_error), 1);
                }
                // Cleared on every path through this mode, even after finish, so the flag does not
                // stay set once a reply is handled.
                activity.timerRunning = false;
                break;
            }

            default: {
                if (success) {
                    if ("error".equals(result)) {
                        AppGlobals.AppUtils.showToast(activity.currentActivity, message, 1);
                    } else {
                        // startCountdown runs only for a successful reply whose result is not
                        // "error".
                        activity.startCountdown();
                    }
                } else {
                    AppGlobals.AppUtils.showToast(activity.currentActivity, activity.getString(R.string.assets_manager_activity_generic_error), 1);
                }
                activity.timerRunning = false;
                break;
            }
        }
    }
}
