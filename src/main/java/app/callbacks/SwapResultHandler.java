/*
 * Applies the outcome of a swap request to ActivitySwapStatus, as a Runnable carrying the success
 * flag and three strings. Stage 0 reads a quote from the results object into the activity's
 * fields: coins, amounts, slippage and status. Any other stage reads the created swap's id, sets
 * status to 3, marks the activity result as OK and starts polling. Both paths then hide
 * detailsGroup and clear isBusy.
 */
package app.callbacks;

import android.view.View;
import android.content.Intent;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySwapStatus;

import AppGlobals.AppUtils;

import org.json.JSONObject;

public final class SwapResultHandler implements Runnable {
    public final ActivitySwapStatus activity;
    public final String errorMessage;
    public final String responseBody;
    public final String resultStatus;
    public final boolean success;
    public final int stage;

    public SwapResultHandler(ActivitySwapStatus activitySwapStatus, boolean z5, String str, String str2, String str3, int i5) {
        this.stage = i5;
        this.activity = activitySwapStatus;
        this.success = z5;
        this.resultStatus = str;
        this.errorMessage = str2;
        this.responseBody = str3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.errorMessage;
        String str2 = this.resultStatus;
        boolean z5 = this.success;
        ActivitySwapStatus activitySwapStatus = this.activity;
        String str3 = this.responseBody;
        // Each stage has three outcomes. A failed request shows swap_error_calculate. A successful
        // one with resultStatus "error" shows errorMessage. Otherwise responseBody is parsed.
        switch (this.stage) {
            case 0:
                if (z5) {
                    activitySwapStatus.getClass();
                    if ("error".equals(str2)) {
                        AppUtils.showMessage(activitySwapStatus.currentActivity, str, 2);
                    } else {
                        // The expected shape is results holding payCoin and receiveCoin objects,
                        // each with id and symbol, plus payAmount, receiveAmount, slippage and
                        // status. A missing key or a non-numeric amount throws a JSONException,
                        // which is printed, and showStatus is skipped. Fields assigned before the
                        // failing key keep their new values.
                        try {
                            JSONObject jSONObject = new JSONObject(str3).getJSONObject("results");
                            JSONObject jSONObject2 = jSONObject.getJSONObject("payCoin");
                            activitySwapStatus.primaryCoinId = jSONObject2.getString("id");
                            activitySwapStatus.primarySymbol = jSONObject2.getString("symbol");
                            JSONObject jSONObject3 = jSONObject.getJSONObject("receiveCoin");
                            activitySwapStatus.secondaryCoinId = jSONObject3.getString("id");
                            activitySwapStatus.secondarySymbol = jSONObject3.getString("symbol");
                            activitySwapStatus.primaryAmount = jSONObject.getDouble("payAmount");
                            activitySwapStatus.secondaryAmount = jSONObject.getDouble("receiveAmount");
                            activitySwapStatus.tolerance = jSONObject.getDouble("slippage");
                            activitySwapStatus.status = jSONObject.getInt("status");
                            activitySwapStatus.showStatus();
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activitySwapStatus.currentActivity, activitySwapStatus.getString(R.string.swap_error_calculate), 2);
                }
                // This runs after every outcome, so isBusy is released even when parsing failed.
                activitySwapStatus.detailsGroup.setVisibility(View.GONE);
                activitySwapStatus.isBusy = false;
                return;
            default:
                if (z5) {
                    activitySwapStatus.getClass();
                    if ("error".equals(str2)) {
                        AppUtils.showMessage(activitySwapStatus.currentActivity, str, 2);
                    } else {
                        try {
                            activitySwapStatus.swapId = new JSONObject(str3).getJSONObject("results").getString("id");
                            activitySwapStatus.status = 3;
                            // -1 is Activity.RESULT_OK, so the screen that started this one sees
                            // success once the id has been read.
                            activitySwapStatus.setResult(-1, new Intent());
                            activitySwapStatus.showStatus();
                            activitySwapStatus.startPolling();
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activitySwapStatus.currentActivity, activitySwapStatus.getString(R.string.swap_error_calculate), 2);
                }
                // As in stage 0, the busy flag and detailsGroup are reset whatever the outcome.
                activitySwapStatus.isBusy = false;
                activitySwapStatus.detailsGroup.setVisibility(View.GONE);
                return;
        }
    }
}
