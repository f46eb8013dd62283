/*
 * Bridges network replies for the withdraw screen to the UI thread by posting a WithdrawResultTask
 * with the same status, message, body and success flag. Its mode numbers don't match the task's.
 * Callback mode 0 posts task mode 1, mode 1 posts task mode 0, and any other mode posts task mode
 * 2, so a change to either numbering must be made in both classes.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

import app.network.ResponseCallback;

public final class WithdrawCallback implements ResponseCallback {

    public final int mode;

    public final ActivityWalletWithdraw withdraw;

    public WithdrawCallback(ActivityWalletWithdraw withdraw, int mode) {
        this.mode = mode;
        this.withdraw = withdraw;
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        ActivityWalletWithdraw withdraw;

        switch (mode) {
            case 0: {
                withdraw = this.withdraw;
                withdraw.runOnUiThread(new WithdrawResultTask(withdraw, success, status, message, body, 1));
                break;
            }
            case 1: {
                withdraw = this.withdraw;
                withdraw.runOnUiThread(new WithdrawResultTask(withdraw, success, status, message, body, 0));
                break;
            }
            default:
                withdraw = this.withdraw;
                withdraw.runOnUiThread(new WithdrawResultTask(withdraw, success, status, message, body, 2));
                break;
        }
    }

}
