/*
 * Receives the financial transactions response and an image-load result for
 * ActivityFinancialTransactions. onResponse parses the results array into Compensation entries
 * appended to the activity's transactions list and posts an error or failure runnable to the UI
 * thread when needed. It then always posts FinancialTransactionsRunnable mode 1. onImageLoaded
 * stores a non-null path as the filter text, clears loading and posts mode 2.
 */
package app.callbacks;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import models.Compensation;

public final class TransactionsCallback implements ResponseCallback, ImageCallback {

    public final ActivityFinancialTransactions activity;

    public TransactionsCallback(ActivityFinancialTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(
            String status,
            String message,
            String body,
            boolean success
    ) {
        ActivityFinancialTransactions activity = this.activity;
        if (success) {

            if ("error".equals(status)) {
                // A server error status posts the message through DispatchRunnable mode 8, then
                // still falls through to the final refresh.
                activity.runOnUiThread(new DispatchRunnable(8, activity, message));
            } else {

                try {

                    JSONObject response = new JSONObject(body);
                    JSONArray results = response.getJSONArray("results");
                    int l = results.length();

                    for (int i = 0; i < l; i++) {

                        JSONObject item = results.getJSONObject(i);
                        // Each entry's id is its index in this response, starting at 0.
                        activity.transactions.add(
                                new Compensation(
                                        String.valueOf(i),
                                        Double.valueOf(item.getString("amount").replace(",", "")),
                                        (item.getString("date") + " " + item.getString("time")),
                                        ("i".equals(item.getString("io")))? 6: 7,
                                        3,
                                        "",
                                        "",
                                        item.getString("description"),
                                        2,
                                        item.toString()
                                )
                        );

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {
            activity.runOnUiThread(new FinancialTransactionsRunnable(activity, 0));
        }

        // Mode 1 is posted on every path, after the list has been filled on the calling thread.
        activity.runOnUiThread(new FinancialTransactionsRunnable(activity, 1));
    }

    @Override
    public void onImageLoaded(String imagePath, boolean isNetworkImage) {
        ActivityFinancialTransactions activity = this.activity;
        if (imagePath != null) {

            activity.filterText = imagePath;
            activity.loading = false;
            activity.filterButton.setAlpha(1F);

            activity.runOnUiThread(new FinancialTransactionsRunnable(activity, 2));

        } else {
            // A null path only shows the generic message and leaves loading and the filter
            // untouched.
            AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.string_2131887388), 1);
        }
    }
}
