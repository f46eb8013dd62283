/*
 * Forwards network responses and back presses to ActivityFinancialAccount. Each response is
 * wrapped in ResponseTask3 with mode 4 and posted to the UI thread, and back handling is delegated
 * to the activity's own handleBackPress.
 */
package app.callbacks;

import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityFinancialAccount;

public final class FinancialAccountCallback implements BackPressHandler, ResponseCallback {

    public final ActivityFinancialAccount account;

    public FinancialAccountCallback(ActivityFinancialAccount account) {
        this.account = account;
    }

    @Override
    public void onResponse(String result, String message, String errorCode, boolean success) {
        final ActivityFinancialAccount activity = this.account;
        // ResponseTask3 receives success first, then result, message and errorCode.
        activity.runOnUiThread(new ResponseTask3(activity, success, result, message, errorCode, 4));
    }

    @Override
    public boolean handleBackPress() {
        return this.account.handleBackPress();
    }
}
