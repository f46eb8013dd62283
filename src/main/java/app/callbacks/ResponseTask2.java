package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;
import app.network.ImageCallback;
import models.GiftCoin;
import models.GiftItem;
import models.OrderItem;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityP2PProfile;
import telrano.ir.bidarz.activities.ActivityProfileUsername;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;

public final class ResponseTask2 implements Runnable, ImageCallback {

    public final Object target;
    public final boolean success;
    public final String body;
    public final String message;
    public final String status;
    public final int kind;

    public ResponseTask2(Object target, boolean success, String reply, String message, int kind) {
        this.kind = kind;
        this.target = target;
        this.success = success;
        this.body = kind == 3 || kind == 5 || kind == 6 ? reply : null;
        this.message = message;
        this.status = kind == 3 || kind == 5 || kind == 6 ? null : reply;
    }

    public ResponseTask2(Object target, boolean success, String body, String status, String message) {
        this.kind = 7;
        this.target = target;
        this.success = success;
        this.body = body;
        this.message = message;
        this.status = status;
    }

    public ResponseTask2(Object target) {
        this.kind = 1;
        this.target = target;
        this.success = true;
        this.body = null;
        this.message = null;
        this.status = null;
    }

    @Override
    public void onImageLoaded(String imagePath, boolean success) {
        ActivityP2PProfile activity = (ActivityP2PProfile) target;
        if (imagePath != null) {
            Bitmap bitmap = AppUtils.decodeBitmap(100, activity, imagePath);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.avatarView.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                showGiftHistory();
                return;
            case 5:
                applyStartReply();
                return;
            case 6:
                showOrdersPage();
                return;
            case 8:
                applyUsernameReply();
                return;
            case 12:
                applyRobotAddReply();
                return;
            case 13:
                applyRobotRemoveReply();
                return;
            case 16:
                applyStakeCancelReply();
                return;
            case 18:
                applyNotificationsReply();
                return;
            case 19:
                applyPasswordReply();
                return;
            case 20:
                applyTwoFactorReply();
                return;
            default:
                applyActionReply();
                return;
        }
    }

    private static boolean isError(JSONObject json) {
        return (json.has("error") && json.optBoolean("error")) || "error".equals(json.optString("status"));
    }

    private static String errorMessage(JSONObject json) {
        return json.optString("message", json.optString("errorMessageFa", ""));
    }

    private void showGiftHistory() {
        ActivityGiftHistory activity = (ActivityGiftHistory) target;
        activity.loading = false;
        activity.loadingGroup.setVisibility(View.GONE);
        activity.contentGroup.setVisibility(View.VISIBLE);
        if (!success) {
            AppUtils.showMessage(activity, activity.getString(2131887388), 1);
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (isError(json)) {
                AppUtils.showMessage(activity, errorMessage(json), 1);
                return;
            }
            JSONArray orders = json.getJSONObject("results").getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                JSONObject jItem = order.getJSONObject("item");
                GiftItem gift = new GiftItem();
                gift.id = gift.orderId = order.getInt("id");
                gift.orderNumber = order.optString("orderNumber");
                gift.amount = order.optDouble("amount", 0.0d);
                gift.price = order.optDouble("price", 0.0d);
                gift.status = order.optInt("status");
                gift.date = order.optString("date");
                gift.currency = order.optInt("currency");
                gift.code = order.optString("code");
                gift.item = new GiftCoin(jItem.getInt("id"), jItem.getString("name"), jItem.optDouble("price", 0.0d), jItem.optString("image"));
                activity.gifts.add(gift);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.giftAdapter.setItems(activity.gifts);
    }

    private void showOrdersPage() {
        ActivityOrders activity = (ActivityOrders) target;
        activity.loading = false;
        activity.loadingLayout.setVisibility(View.GONE);
        if (!success) {
            AppUtils.showMessage(activity, activity.getString(2131887388), 1);
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (isError(json)) {
                AppUtils.showMessage(activity, errorMessage(json), 1);
                return;
            }
            activity.sortOrder = json.getInt("last_page");
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                int tradeType = item.getInt("type");
                Integer type = (tradeType != 1) ? ((tradeType == 2) ? 2 : 3) : 1;
                activity.items.add(new OrderItem(item.getString("id"), item.getString("order_number"), item.getString("market"),
                        AppUtils.formatDate(item.getInt("created_at"), true), type, item.getString("side"),
                        item.getDouble("price"), item.getDouble("stop_price"), item.getDouble("complete"), item.getDouble("amount"),
                        item.getDouble("complete_percent"), OrderItem.statusFromCode(item.getInt("status")), item.toString(), new ArrayList<>()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.ordersAdapter.setItems(activity.items);
        activity.contentLayout.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void applyStartReply() {
        ActivityMainTabs activity = (ActivityMainTabs) target;
        if (!success || body == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (isError(json)) {
                AppUtils.showMessage(activity, errorMessage(json), 1);
                return;
            }
            JSONObject results = json.getJSONObject("results");
            activity.swapEnabled = ActivityMainTabs.notificationsChecked = results.optBoolean("swap", activity.swapEnabled);
            activity.currenciesEnabled = results.optBoolean("currencies", activity.currenciesEnabled);
            activity.tradesEnabled = results.optBoolean("trades", activity.tradesEnabled);
            activity.ordersEnabled = results.optBoolean("orders", activity.ordersEnabled);
            activity.withdrawEnabled = results.optBoolean("withdraw", activity.withdrawEnabled);
            activity.otcBuyEnabled = results.optBoolean("otcBuy", activity.otcBuyEnabled);
            activity.otcSellEnabled = results.optBoolean("otcSell", activity.otcSellEnabled);
            activity.fastTradeEnabled = ActivityMainTabs.updateChecked = results.optBoolean("fastTrade", activity.fastTradeEnabled);
            activity.hasFirstOption = results.optBoolean("depositWithId", activity.hasFirstOption);
            activity.hasSecondOption = results.optBoolean("offlineDeposit", activity.hasSecondOption);
            ActivityMainTabs.warningShown = results.optBoolean("isVip");
            activity.tooltipsEnabled = true;
            if (activity.pendingDialogHandle != null) {
                activity.pendingDialogHandle.refresh();
            }
            if (results.has("lastVersion")) {
                int lastVersion = results.getInt("lastVersion");
                int minVersion = results.optInt("minVersion", 0);
                session.ApiSession.minVersion = minVersion;
                if (4703 < lastVersion) {
                    ArrayList<String> changeLog = new ArrayList<>();
                    JSONArray jChangeLog = results.optJSONArray("changeLog");
                    if (jChangeLog != null) {
                        for (int i = 0; i < jChangeLog.length(); i++) {
                            changeLog.add(jChangeLog.getString(i));
                        }
                    }
                    activity.showUpdateAlert(lastVersion, changeLog, results.optString("updateLink"), 4703 < minVersion);
                    return;
                }
            }
            if (activity.showCyberPoliceWarning() || activity.showVpnWarning()) {
                return;
            }
            JSONObject dialog = results.optJSONObject("informativeDialog");
            if (dialog != null) {
                activity.showInformativeDialog(dialog.optString("type"), dialog.optString("image"), dialog.optString("title"), dialog.optString("message"), dialog.optString("url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyUsernameReply() {
        ActivityProfileUsername activity = (ActivityProfileUsername) target;
        activity.animateOut(activity.submitButton);
        activity.submitButton.setAlpha(1.0f);
        activity.submitButton.setScaleX(1.0f);
        activity.submitButton.setScaleY(1.0f);
        activity.submitButton.setVisibility(View.VISIBLE);
        if (!success) {
            AppUtils.showMessage(activity, activity.getString(2131887388), 1);
        } else if ("error".equals(status)) {
            activity.errorText.setText(message);
        } else {
            AppUtils.showMessage(activity, message, 3);
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_default_value", activity.username));
            activity.finish();
        }
    }

    private void applyRobotAddReply() {
        ActivityTradeVIPRobotAdd activity = (ActivityTradeVIPRobotAdd) target;
        if (accepted(activity, status)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void applyRobotRemoveReply() {
        ActivityTradeVIPRobotDetails activity = (ActivityTradeVIPRobotDetails) target;
        activity.loading = false;
        if (accepted(activity, status)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void applyStakeCancelReply() {
        ActivityWalletStakeHistory activity = (ActivityWalletStakeHistory) target;
        activity.progressView.setVisibility(View.GONE);
        if (accepted(activity, status)) {
            activity.loadPage(1);
        }
    }

    private void applyPasswordReply() {
        SecuritySettingsFragment fragment = (SecuritySettingsFragment) target;
        fragment.busy = false;
        Activity activity = fragment.activity;
        if (activity == null) {
            return;
        }
        if (accepted(activity, status)) {
            fragment.currentPasswordField.setText("");
            fragment.newPasswordField.setText("");
            fragment.confirmNewPasswordField.setText("");
        }
    }

    private void applyNotificationsReply() {
        SettingsNotificationsFragment fragment = (SettingsNotificationsFragment) target;
        fragment.loaded = false;
        accepted(fragment.tabsActivity, status);
    }

    private void applyTwoFactorReply() {
        SettingsTabsFragment fragment = (SettingsTabsFragment) target;
        Activity activity = fragment.activity;
        if (activity == null) {
            return;
        }
        boolean twoFactorOn = "on".equals(fragment.twoFactorIcon.getTag());
        if (!accepted(activity, status)) {
            fragment.setTwoFactorState(!twoFactorOn);
        }
    }

    private void applyActionReply() {
        Object host = target instanceof CallbackAdapter ? ((CallbackAdapter) target).target : target;
        if (!(host instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) host;
        accepted(activity, status);
    }

    /** Tells the reply's outcome; true when the server took the request. */
    private boolean accepted(Activity activity, String status) {
        if (!success) {
            AppUtils.showMessage(activity, activity.getString(2131887388), 1);
        } else if ("error".equals(status)) {
            AppUtils.showMessage(activity, message, 1);
        } else {
            AppUtils.showMessage(activity, message, 3);
            return true;
        }
        return false;
    }
}
