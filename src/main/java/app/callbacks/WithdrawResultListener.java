/*
 * Forwards network results for the withdrawal confirmation screen to the UI thread. Stage 0 posts
 * a WithdrawConfirmResultTask with sub-code 1, and any other stage posts one with sub-code 0.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

import app.network.ResponseCallback;

public final class WithdrawResultListener implements ResponseCallback {
    public final ActivityWalletWithdrawConfirm activity;
    public final int stage;

    /**
     * The stage is fixed per request, so the same result handling is reused for every reply to
     * that request.
     */
    public WithdrawResultListener(ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm, int i5) {
        this.stage = i5;
        this.activity = activityWalletWithdrawConfirm;
    }

    @Override // app.api.ResponseCallback
    public final void onResult(String str, String str2, String str3, boolean z5) {
        switch (this.stage) {
            case 0:
                ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm = this.activity;
                activityWalletWithdrawConfirm.runOnUiThread(new WithdrawConfirmResultTask(activityWalletWithdrawConfirm, z5, str, str2, 1));
                return;
            default:
                ActivityWalletWithdrawConfirm activityWalletWithdrawConfirm2 = this.activity;
                activityWalletWithdrawConfirm2.runOnUiThread(new WithdrawConfirmResultTask(activityWalletWithdrawConfirm2, z5, str, str2, 0));
                return;
        }
    }
}
