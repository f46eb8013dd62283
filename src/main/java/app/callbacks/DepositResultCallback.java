/*
 * Forwards a network response from the wallet deposit screen onto that activity's UI thread,
 * wrapping the four response values in a WalletDepositResponseTask whose variant depends on the
 * kind given at construction.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityWalletDeposit;

public final class DepositResultCallback implements app.network.ResponseCallback {
    public final int kind;
    public final ActivityWalletDeposit activity;

    public DepositResultCallback(ActivityWalletDeposit activityWalletDeposit, int kind) {
        this.kind = kind;
        this.activity = activityWalletDeposit;
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        switch (this.kind) {
            case 0: {
                ActivityWalletDeposit activityWalletDeposit = this.activity;
                activityWalletDeposit.runOnUiThread(new WalletDepositResponseTask(activityWalletDeposit, success, status, message, body, 0));
                return;
            }
        }
        // Any kind other than 0 reaches this line, so kinds 1, 2 and beyond all run task variant
        // 1.
        ActivityWalletDeposit activityWalletDeposit = this.activity;
        activityWalletDeposit.runOnUiThread(new WalletDepositResponseTask(activityWalletDeposit, success, status, message, body, 1));
    }
}
