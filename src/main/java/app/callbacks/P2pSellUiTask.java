/*
 * Runs small timer and UI steps for the P2P sell screen, with kind picking the step. Kinds 1 and 2
 * are countdown ticks. Each one decrements timeLimit and posts kind 5 or kind 3 to the UI thread
 * to redraw the remaining time. Once timeLimit is below 1, they stop refreshTimer and switch to
 * the expired layout. Kind 0 marks the help button busy, and kind 4 hides the QR layout and shows
 * the hint and secondary button.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class P2pSellUiTask implements Runnable {
    public final ActivityP2PSell activity;
    public P2pSellUiTask(ActivityP2PSell activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    @Override
    public final void run() {
        ActivityP2PSell act = activity;
        switch (kind) {
            case 0:{
                act.makeButtonViewBusy(act.helpButton);
                break;
            }
            case 1:{
                // A tick that finds timeLimit at 0 ends the countdown. Starting at 2, for example,
                // the first two ticks show 1 and 0, and the third tick expires.
                if (act.timeLimit < 1) {
                    act.refreshTimer.stop();
                    act.runOnUiThread(new P2pSellUiTask(act, 4));
                } else {
                    act.timeLimit--;

                    // we should update ui in main thread, so we use runOnUiThread
                    act.runOnUiThread(new P2pSellUiTask(act, 5));
                }
                break;
            }
            case 2:{
                // On expiry this kind changes the views directly and sets the action button's
                // label and its tag to "ask".
                if (act.timeLimit < 1) {
                    act.refreshTimer.stop();
                    act.stepSevenLayout.setVisibility(View.GONE);
                    act.waitLayout.setVisibility(View.VISIBLE);
                    act.actionButton.setText(R.string.confirm_send_button);
                    act.actionButton.setTag("ask");
                } else {
                    act.timeLimit--;
                    // we should update ui in main thread, so we use runOnUiThread
                    act.runOnUiThread(new P2pSellUiTask(act, 3));
                }
                break;
            }
            case 3:{
                // Kind 3 and the default kind format the same counter, but into different text
                // views.
                act.transferTimeText.setText(AppUtils.formatTime(act.timeLimit));
                break;
            }
            case 4:{
                act.qrLayout.setVisibility(View.GONE);
                act.hintLayout.setVisibility(View.VISIBLE);
                act.secondaryButton.setVisibility(View.VISIBLE);
                break;
            }
            default:{
                act.timeText.setText(AppUtils.formatTime(act.timeLimit));
                break;
            }
        }
    }
}
