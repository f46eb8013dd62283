/*
 * Ticks the resend countdown on the login screen. A mode 0 task does nothing but post a mode 1
 * task through runOnUiThread, so it can be fired from any thread. The mode 1 task reads and
 * decrements the screen's resendCountdown and updates the views.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityProfileLogin;

public final class CountdownTask implements Runnable {

    public final int mode;

    public final ActivityProfileLogin activity;

    public CountdownTask(ActivityProfileLogin activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityProfileLogin activity = this.activity;
        switch (mode) {
            case 0: {
                activity.runOnUiThread(new CountdownTask(activity, 1));
                break;
            }
            default:
                // With resendCountdown at 3, one tick stores 2 and shows the formatted 2 in both
                // countdown labels. At 0 the resend options appear, both counters hide and the
                // refresh cooldown is stopped, so the value never goes negative.
                int countdown = activity.resendCountdown;
                if (countdown < 1) {
                    activity.resendCallText.setVisibility(View.VISIBLE);
                    activity.countdownText.setVisibility(View.GONE);
                    activity.resendSmsText.setVisibility(View.VISIBLE);
                    activity.smsCountdownText.setVisibility(View.GONE);
                    activity.getRefreshCooldown().stop();
                } else {
                    int newCountdown = activity.resendCountdown = countdown - 1;
                    activity.countdownText.setText(AppUtils.formatSeconds(newCountdown));
                    activity.smsCountdownText.setText(AppUtils.formatSeconds(activity.resendCountdown));
                }
                break;
        }
    }
}
