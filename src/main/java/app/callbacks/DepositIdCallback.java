/*
 * Routes a deposit request's result by action. Actions 0 and 1 hand it unchanged to a
 * DepositResponseRunnable on the UI thread with the same code. Any other action handles it here,
 * either refilling the activity's list of deposit bank accounts from the JSON body or posting an
 * error or no-network task.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DepositIdCallback implements app.network.ResponseCallback {
    public final int action;
    public final ActivityFinancialDepositWithId activity;

    @Override
    public final void onResult(String requestId, String url, String status, boolean response) {
        switch (action) {
            case 0:
                activity.getClass();
                activity.runOnUiThread(new DepositResponseRunnable(activity, response, requestId, url, status, 0));
                break;
            case 1:
                activity.runOnUiThread(new DepositResponseRunnable(activity, response, requestId, url, status, 1));
                break;
            default:
                // Here requestId carries the status marker and status the JSON body; an error
                // posts url to a DispatchRunnable with code 7.
                if (response) {
                    if ("error".equals(requestId)) {
                        activity.runOnUiThread(new DispatchRunnable(7, activity, url));
                    } else {
                        // The list is cleared and refilled on the calling thread, not through
                        // runOnUiThread; if parsing fails partway, accounts parsed before the
                        // failure stay and the rest are dropped.
                        activity.dialogItems.clear();
                        try {
                            JSONArray results = new JSONObject(status).getJSONArray("results");
                            for (int i4 = 0, len = results.length(); i4 < len; i4++) {
                                JSONObject result = results.getJSONObject(i4);
                                String img = result.getString("img");
                                // The numeric id becomes a string, img fills both image arguments,
                                // and the last argument is true for every entry.
                                activity.dialogItems.add(new models.BankAccount("" + result.getInt("id"), img, img, result.getString("bankTitle"), result.getString("fullName"), result.getString("accountNumber"), result.getString("cardNumber"), result.getString("shaba"), true));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    activity.runOnUiThread(new com.google.android.material.timepicker.e_2(activity, 14));
                }
                break;
        }
    }

    public DepositIdCallback(ActivityFinancialDepositWithId activity, int i) {
        action = i;
        this.activity = activity;
    }
}
