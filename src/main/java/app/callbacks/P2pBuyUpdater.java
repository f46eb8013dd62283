/*
 * Runnables that drive the countdowns of the P2P buy screen and apply them to its views. Stages 0
 * to 3 are ticks. Each tick reads a counter on the activity: countdownSeconds for stage 2,
 * pendingStatus for the others. While the counter is at least 1, the tick decrements it and posts
 * a display stage. Once it is below 1, the tick stops countdownTimer3 and posts a finishing stage
 * instead. Stages 4 and up change views, so they are posted through runOnUiThread.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PBuy;

import AppGlobals.AppUtils;

public final class P2pBuyUpdater implements Runnable {
    public final ActivityP2PBuy activity;
    public final int stage;

    public P2pBuyUpdater(ActivityP2PBuy activityP2PBuy, int i5) {
        this.stage = i5;
        this.activity = activityP2PBuy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.stage) {
            case 0:
                ActivityP2PBuy activityP2PBuy = this.activity;
                // Example: with pendingStatus at 2, two ticks set it to 1 and then 0, each posting
                // stage 11 to show the new value. The third tick sees 0, stops countdownTimer3 and
                // posts stage 10. A value of 0 or below at the first tick finishes at once.
                int i5 = activityP2PBuy.pendingStatus;
                if (i5 < 1) {
                    activityP2PBuy.countdownTimer3.stop();
                    activityP2PBuy.runOnUiThread(new P2pBuyUpdater(activityP2PBuy, 10));
                    return;
                } else {
                    // The decrement happens before the display stage is posted, so the display
                    // shows the value already lowered by this tick.
                    activityP2PBuy.pendingStatus = i5 - 1;
                    activityP2PBuy.runOnUiThread(new P2pBuyUpdater(activityP2PBuy, 11));
                    return;
                }
            // Stage 1 shares the pendingStatus counter with stages 0 and 3. It finishes with stage
            // 12, the failed status texts, and ticks with stage 13, which falls into the default
            // branch.
            case 1:
                ActivityP2PBuy activityP2PBuy2 = this.activity;
                int i6 = activityP2PBuy2.pendingStatus;
                if (i6 < 1) {
                    activityP2PBuy2.countdownTimer3.stop();
                    activityP2PBuy2.runOnUiThread(new P2pBuyUpdater(activityP2PBuy2, 12));
                    return;
                } else {
                    activityP2PBuy2.pendingStatus = i6 - 1;
                    activityP2PBuy2.runOnUiThread(new P2pBuyUpdater(activityP2PBuy2, 13));
                    return;
                }
            // Stage 2 counts countdownSeconds instead. It finishes by showing resendButton and
            // hiding countdownText (stage 6), and otherwise refreshes countdownText (stage 7).
            case 2:
                ActivityP2PBuy activityP2PBuy3 = this.activity;
                int i7 = activityP2PBuy3.countdownSeconds;
                if (i7 < 1) {
                    activityP2PBuy3.countdownTimer3.stop();
                    activityP2PBuy3.runOnUiThread(new P2pBuyUpdater(activityP2PBuy3, 6));
                    return;
                } else {
                    activityP2PBuy3.countdownSeconds = i7 - 1;
                    activityP2PBuy3.runOnUiThread(new P2pBuyUpdater(activityP2PBuy3, 7));
                    return;
                }
            // Stage 3 finishes with stage 8, which swaps stepPanelA for stepPanelB and shows
            // secondaryButton. Its ticks refresh penaltyText through stage 9.
            case 3:
                ActivityP2PBuy activityP2PBuy4 = this.activity;
                int i8 = activityP2PBuy4.pendingStatus;
                if (i8 < 1) {
                    activityP2PBuy4.countdownTimer3.stop();
                    activityP2PBuy4.runOnUiThread(new P2pBuyUpdater(activityP2PBuy4, 8));
                    return;
                } else {
                    activityP2PBuy4.pendingStatus = i8 - 1;
                    activityP2PBuy4.runOnUiThread(new P2pBuyUpdater(activityP2PBuy4, 9));
                    return;
                }
            case 4:
                ActivityP2PBuy activityP2PBuy5 = this.activity;
                // Stages 4 and 5 only mark a button busy; they read no counter.
                activityP2PBuy5.makeButtonViewBusy(activityP2PBuy5.nextButton);
                return;
            case 5:
                ActivityP2PBuy activityP2PBuy6 = this.activity;
                activityP2PBuy6.makeButtonViewBusy(activityP2PBuy6.cancelButton);
                return;
            case 6:
                ActivityP2PBuy activityP2PBuy7 = this.activity;
                activityP2PBuy7.resendButton.setVisibility(View.VISIBLE);
                activityP2PBuy7.countdownText.setVisibility(View.GONE);
                return;
            case 7:
                ActivityP2PBuy activityP2PBuy8 = this.activity;
                activityP2PBuy8.countdownText.setText(AppUtils.formatSeconds(activityP2PBuy8.countdownSeconds));
                return;
            case 8:
                ActivityP2PBuy activityP2PBuy9 = this.activity;
                activityP2PBuy9.stepPanelA.setVisibility(View.GONE);
                activityP2PBuy9.stepPanelB.setVisibility(View.VISIBLE);
                activityP2PBuy9.secondaryButton.setVisibility(View.VISIBLE);
                return;
            case 9:
                ActivityP2PBuy activityP2PBuy10 = this.activity;
                activityP2PBuy10.penaltyText.setText(AppUtils.formatSeconds(activityP2PBuy10.pendingStatus));
                return;
            case 10:
                this.activity.secondaryButton.setVisibility(View.VISIBLE);
                return;
            case 11:
                ActivityP2PBuy activityP2PBuy11 = this.activity;
                activityP2PBuy11.feeLabel.setText(AppUtils.formatSeconds(activityP2PBuy11.pendingStatus));
                return;
            case 12:
                ActivityP2PBuy activityP2PBuy12 = this.activity;
                activityP2PBuy12.secondaryButton.setVisibility(View.VISIBLE);
                // Besides the two failed texts, stage 12 relabels primaryButton to the confirm
                // label and shows secondaryButton.
                activityP2PBuy12.statusLabelA.setText(R.string.p2p_buy_final_status_failed_SFC);
                activityP2PBuy12.statusLabelC.setText(R.string.p2p_buy_final_instruction_failed_SFC);
                activityP2PBuy12.primaryButton.setText(R.string.label_confirm);
                return;
            // The default covers stage 13, which the stage 1 tick posts, and any other unlisted
            // stage. In every such case pendingStatus is written into amountValue.
            default:
                ActivityP2PBuy activityP2PBuy13 = this.activity;
                activityP2PBuy13.amountValue.setText(AppUtils.formatSeconds(activityP2PBuy13.pendingStatus));
                return;
        }
    }
}
