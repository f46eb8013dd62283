/*
 * Hands the result of a network request made by the financial compensation screen over to that
 * screen's UI thread. The mode set at construction picks the handler variant that receives the
 * result: 0 and 1 pass through as they are, and any other value becomes variant 2. One class can
 * therefore serve several requests from the same activity.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityFinancialCompensate;

import app.network.ResponseCallback;

public final class CompensateCallback implements ResponseCallback {
    public final int mode;
    public final ActivityFinancialCompensate activity;

    public CompensateCallback(ActivityFinancialCompensate activityFinancialCompensate, int i) {
        this.mode = i;
        this.activity = activityFinancialCompensate;
    }

    @Override
    public final void onResult(String status, String message, String body, boolean success) {
        switch (this.mode) {
            case 0: {
                ActivityFinancialCompensate activityFinancialCompensate = this.activity;
                // Calling getClass() on a null activity throws NullPointerException, so a missing
                // activity fails here before anything is posted.
                activityFinancialCompensate.getClass();
                activityFinancialCompensate.runOnUiThread(new CompensateResponseHandler(activityFinancialCompensate, success, status, message, body, 0));
                return;
            }
            case 1: {
                ActivityFinancialCompensate activityFinancialCompensate2 = this.activity;
                activityFinancialCompensate2.getClass();
                activityFinancialCompensate2.runOnUiThread(new CompensateResponseHandler(activityFinancialCompensate2, success, status, message, body, 1));
                return;
            }
            default: {
                ActivityFinancialCompensate activityFinancialCompensate3 = this.activity;
                activityFinancialCompensate3.getClass();
                activityFinancialCompensate3.runOnUiThread(new CompensateResponseHandler(activityFinancialCompensate3, success, status, message, body, 2));
                return;
            }
        }
    }
}
