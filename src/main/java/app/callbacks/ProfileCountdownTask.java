/*
 * Drives the profile screen's resend countdown, one action per kind: kind 1 is the timer tick,
 * kind 0 redraws the remaining time, and other kinds swap the countdown for the resend view. A
 * tick with 1 second left drops the count to 0 and redraws it. The next tick sees 0, posts the
 * swap and stops the timer.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityProfileMobile;

import AppGlobals.AppUtils;

public final class ProfileCountdownTask implements Runnable {
    public final int kind;
    public final ActivityProfileMobile activity;

    public ProfileCountdownTask(ActivityProfileMobile activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int seconds;
        ActivityProfileMobile profile;
        switch (kind) {
            case 0:
                profile = activity;
                profile.countdownView.setText(AppUtils.formatCountdown(profile.remainingSeconds));
                return;
            case 1:
                profile = activity;
                seconds = profile.remainingSeconds;
                if (seconds < 1) {
                    // View changes are posted with runOnUiThread as separate tasks instead of
                    // being made inside the tick itself.
                    profile.runOnUiThread(new ProfileCountdownTask(profile, 2));
                    profile.countdownTimer.stop();
                    return;
                }

                profile.remainingSeconds = seconds - 1;
                profile.runOnUiThread(new ProfileCountdownTask(profile, 0));
                return;

            default:
                profile = activity;
                profile.resendView.setVisibility(View.VISIBLE);
                profile.countdownView.setVisibility(View.GONE);
        }
    }
}
