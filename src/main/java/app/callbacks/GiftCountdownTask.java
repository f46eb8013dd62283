/*
 * Runs a countdown that the activity keeps in refreshInterval, and kind picks what each run does.
 * Kind 1 is the tick, kind 0 redraws the remaining time, and any other kind swaps the countdown
 * text for the message view. The tick sends its view work through runOnUiThread.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.activities.ActivityGiftMain;

import AppGlobals.AppUtils;

public final class GiftCountdownTask implements Runnable {

    public final int kind;
    public final ActivityGiftMain activity;

    public GiftCountdownTask(ActivityGiftMain argActivity, int argKind) {
        kind = argKind;
        activity = argActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.descriptionText.setText(AppUtils.formatCountdown(activity.refreshInterval));
                break;
            case 1:
                final int remaining = activity.refreshInterval;
                // At zero the countdown ends: the view swap is posted and the timer is stopped.
                // Otherwise 5 becomes 4 and kind 0 redraws it, so a value of 1 gets one last
                // redraw showing 0 before the next tick ends the countdown.
                if (remaining < 1) {
                    activity.runOnUiThread(new GiftCountdownTask(activity, 2));
                    activity.pollTimer.stop();
                } else {
                    activity.refreshInterval = remaining - 1;
                    activity.runOnUiThread(new GiftCountdownTask(activity, 0));
                }
                break;
            default:
                activity.messageText.setVisibility(View.VISIBLE);
                activity.descriptionText.setVisibility(View.GONE);
                break;
        }
    }
}
