/*
 * Runnables that count down countdownSeconds on the withdrawal confirmation screen. Stage 0 is the
 * tick: while the counter is at least 1, it decrements it and posts stage 2, which writes the
 * formatted value into timerView. Once the counter is below 1, the tick posts stage 1, which shows
 * resendView and hides timerView, and then stops the timer.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

import AppGlobals.AppUtils;

public final class WithdrawCountdown implements Runnable {
    public final ActivityWalletWithdrawConfirm activity;
    public final int stage;

    public WithdrawCountdown(ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm, int i5) {
        this.stage = i5;
        this.activity = activityWalletWithdrawConfirm;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.stage) {
            case 0:
                ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm = this.activity;
                int i5 = activityWalletWithdrawConfirm.countdownSeconds;
                // Example: from 1, a tick lowers it to 0 and shows formatSeconds(0). The next tick
                // sees 0, posts stage 1 and stops the timer. A start value of 0 or below finishes
                // on the first tick.
                if (i5 < 1) {
                    activityWalletWithdrawConfirm.runOnUiThread(new WithdrawCountdown(activityWalletWithdrawConfirm, 1));
                    activityWalletWithdrawConfirm.timer.stop();
                    return;
                } else {
                    activityWalletWithdrawConfirm.countdownSeconds = i5 - 1;
                    activityWalletWithdrawConfirm.runOnUiThread(new WithdrawCountdown(activityWalletWithdrawConfirm, 2));
                    return;
                }
            case 1:
                ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm2 = this.activity;
                activityWalletWithdrawConfirm2.resendView.setVisibility(View.VISIBLE);
                activityWalletWithdrawConfirm2.timerView.setVisibility(View.GONE);
                return;
            // Stage 2 and any other unlisted stage refresh timerView with the current counter.
            default:
                ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm3 = this.activity;
                activityWalletWithdrawConfirm3.timerView.setText(AppUtils.formatSeconds(activityWalletWithdrawConfirm3.countdownSeconds));
                return;
        }
    }
}
