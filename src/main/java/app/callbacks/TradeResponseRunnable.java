/*
 * Applies a server response to ActivityTradeVIPMain. Mode 0 appends a page of workers to the list,
 * and any other mode fills the price and balance views. Both check the success flag first, then
 * the status string. They toast the server message when the status is error and a fixed string
 * when the request failed. JSON fields are read with strict getters, so a missing key throws and
 * is only logged.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import AppGlobals.AppUtils;
import models.RobotItem;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TradeResponseRunnable implements Runnable {
    public final ActivityTradeVIPMain activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;
    public final int mode;

    public TradeResponseRunnable(ActivityTradeVIPMain activity, boolean success, String status, String message, String body, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> this.handleTradeList(activity, success, status, message, body);
            default -> this.handleMissionResponse(activity, success, status, message, body);
        }
    }

    private void handleTradeList(ActivityTradeVIPMain activity, boolean success, String status, String message, String body) {
        // The size before parsing is kept so the adapter can be told exactly which rows are new.
        int originalCount = activity.items.size();
        int added = 0;

        if (success) {
            if (!"error".equals(status)) {
                try {
                    JSONObject results = new JSONObject(body).getJSONObject("results");
                    activity.startPage = results.getJSONObject("meta")
                            .getInt("totalPage");

                    JSONArray workers = results.getJSONArray("workers");
                    added = workers.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject entry = workers.getJSONObject(i);
                        ArrayList items = activity.items;
                        RobotItem item = new RobotItem();
                        item.id = entry.getInt("id");
                        item.side = entry.getString("side");
                        item.priceRatio = entry.getDouble("priceRatio");
                        item.price = entry.getDouble("price");
                        item.minAmount = entry.getDouble("minAmount");
                        item.maxAmount = entry.getDouble("maxAmount");
                        item.count = 0;
                        // A status of 1 stays 1, and every other value maps to 2; count always
                        // starts at 0.
                        item.status = entry.getInt("status") == 1 ? 1 : 2;
                        items.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showToast(activity.currentActivity, message, 2);
            }
        } else {
            AppUtils.showToast(activity.currentActivity, activity.getString(2131887388), 2);
        }

        // Recomputed from the list size, so rows added before a parse exception are still
        // reported. For example, 5 rows before and 3 parsed gives notifyItemRangeInserted(5, 3).
        added = activity.items.size() - originalCount;
        if (added > 0) {
            activity.adapter.notifyItemRangeInserted(originalCount, added);
        } else if (originalCount == 0) {
            activity.adapter.notifyDataSetChanged();
        }

        activity.loadingView.setVisibility(View.GONE);
        // contentContainer is shown only when the list is empty, and loading is cleared on every
        // path.
        activity.contentContainer.setVisibility(activity.items.size() > 0 ? View.GONE : View.VISIBLE);
        activity.loading = false;
    }

    private void handleMissionResponse(ActivityTradeVIPMain activity, boolean success, String status, String message, String body) {

        if (success) {
            if ("error".equals(status)) {
                AppUtils.showToast(activity.currentActivity, message, 2);
            } else {
                try {
                    JSONObject results = new JSONObject(body).getJSONObject("results");
                    boolean isVip = results.getBoolean("isVip");
                    // The price is kept as a number in amount before it is formatted for
                    // searchField.
                    activity.amount = results.getDouble("tetherPrice");

                    activity.searchField.setText(activity.viewModel.format(activity.amount));
                    // buyTab and sellTab receive the toman and usdt values, each formatted with
                    // viewModel.format and a unit label.
                    activity.buyTab.setText(AppUtils.formatWithUnit(activity, activity.viewModel.format(results.getDouble("toman")), activity.getString(2131887549)));
                    activity.sellTab.setText(AppUtils.formatWithUnit(activity, activity.viewModel.format(results.getDouble("usdt")), "USDT"));

                    // The share button is hidden when isVip is false and is never made visible
                    // again here.
                    if (!isVip) {
                        activity.shareButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.showToast(activity.currentActivity, activity.getString(2131887388), 2);
        }
    }
}
