/*
 * Network response callback for the financial deposit screen. Each result is posted to the UI
 * thread as a DepositResultRunnable, and the constructor's mode picks which runnable variant
 * receives it.
 */
package app.callbacks;

import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityFinancialDeposit;

public final class FinancialDepositCallback implements ResponseCallback {
    public final int mode;
    public final ActivityFinancialDeposit activity;

    public FinancialDepositCallback(ActivityFinancialDeposit activityFinancialDeposit, int i) {
        this.mode = i;
        this.activity = activityFinancialDeposit;
    }

    @Override
    public final void onResult(String name, String errorMessage, String data, boolean success) {
        ActivityFinancialDeposit activityFinancialDeposit = this.activity;

        // The mode does not map to the runnable variant of the same number: mode 0 becomes variant
        // 2, mode 1 becomes variant 0, and every other mode becomes variant 1.
        switch (this.mode) {
            case 0:
                // All four response values are passed through unchanged. Only the variant number
                // differs between branches.
                activityFinancialDeposit.runOnUiThread(new DepositResultRunnable(activityFinancialDeposit, success, name, errorMessage, data, 2));
                return;
            case 1:
                activityFinancialDeposit.runOnUiThread(new DepositResultRunnable(activityFinancialDeposit, success, name, errorMessage, data, 0));
                return;
            default:
                activityFinancialDeposit.runOnUiThread(new DepositResultRunnable(activityFinancialDeposit, success, name, errorMessage, data, 1));
                return;
        }
    }
}
