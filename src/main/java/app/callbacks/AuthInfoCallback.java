/*
 * Receives network results and back-press checks for the authentication-info screen, and moves
 * each result onto the UI thread. The mode fixed at construction picks the task: mode 0 posts an
 * AuthInfoResultTask with task mode 1, and every other mode posts a ResponseTask3 with task mode
 * 0, which also gets the file name.
 */
package app.callbacks;

import android.app.Activity;

import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;

public final class AuthInfoCallback implements app.network.ResponseCallback, BackPressHandler {
    public final int mode;
    public final ActivityAuthenticationInfo activity;
    public AuthInfoCallback(ActivityAuthenticationInfo activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String status, String message, String fileName, boolean bool) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                activity.runOnUiThread(new AuthInfoResultTask(activity, bool, status, message, 1));
                break;
            default:
                activity = this.activity;
                activity.runOnUiThread(new ResponseTask3(activity, bool, status, message, fileName, 0));
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back press is allowed only when the activity says it can close, so the same check guards
        // both the close button and the system back action.
        return activity.canClose();
    }
}
