/*
 * Runs one step of the verification-code countdown on the authentication screen. The default mode
 * is the tick: it lowers the activity's remainingSeconds and posts a copy of itself in mode 1 to
 * refresh the label, or, once time is up, posts mode 0 to swap the label for the next button and
 * stops refreshTimer.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;

public final class AuthInfoUpdateRunnable implements Runnable {
    public final ActivityAuthenticationInfo activity;
    public final int mode;
    public AuthInfoUpdateRunnable(ActivityAuthenticationInfo activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.birthDateNextButton.setVisibility(View.VISIBLE);
                activity.codeLabel.setVisibility(View.GONE);
                break;
            case 1:
                activity.codeLabel.setText(AppUtils.formatTime(activity.remainingSeconds));
                break;
            default:
                // countdown tick: stop when time is up, otherwise decrement and refresh the label
                if (activity.remainingSeconds < 1) {
                    activity.runOnUiThread(new AuthInfoUpdateRunnable(activity, 0));
                    activity.refreshTimer.stop();
                } else {
                    // The value is lowered before the mode-1 task is posted, so the label shows
                    // the new number when that task runs.
                    --activity.remainingSeconds;
                    activity.runOnUiThread(new AuthInfoUpdateRunnable(activity, 1));
                }
        }
    }
}
