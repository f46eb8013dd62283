package app.tasks;

import android.app.Dialog;

import org.json.JSONObject;

import AppGlobals.AppUtils;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.camera.video.ApiCallback;
import app.dialog.ItemListener;
import app.network.ResponseCallback;

import models.GiftItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import session.ApiSession;

import telrano.ir.bidarz.activities.ActivityGiftHistory;

public final class ItemPositionTask implements ItemListener, ResponseCallback, Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final GiftItem item;
    public final int position;
    public boolean requested;
    public boolean success;
    public String message;
    public String body;

    public ItemPositionTask(BaseActivity activity, GiftItem item, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        if (this.requested) {
            return;
        }
        this.requested = true;
        ApiSession session = this.activity.viewModel.session;
        String json = orderJson(session, this.item);
        ApiCallback apiCallback = new ApiCallback(19, session, this, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.confirmBidgiftPayment(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            onResponse("", "", null, false);
        }
    }

    /** The body that names a gift order, for paying or cancelling it. */
    public static String orderJson(ApiSession session, GiftItem item) {
        return "{" + session.authFields + " \"orderId\":" + item.orderId
                + ", \"orderNumber\":" + JSONObject.quote(item.orderNumber != null ? item.orderNumber : "") + "}";
    }

    @Override
    public void onDialogDismissed() {
        this.requested = false;
    }

    @Override
    public void onDialogError(String result) {
        AppUtils.showToast(this.activity, result, 1);
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        this.success = success && !"error".equals(status);
        this.message = message;
        this.body = body;
        this.activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        ActivityGiftHistory history = (ActivityGiftHistory) this.activity;
        Dialog dialog = history.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!this.success) {
            String error = this.message != null && this.message.length() > 0 ? this.message : history.getString(2131887388);
            AppUtils.showToast(history, error, 1);
            return;
        }
        int status = 2;
        try {
            JSONObject json = new JSONObject(this.body);
            JSONObject results = json.optJSONObject("results");
            if (results != null) {
                status = results.optInt("status", status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.item.status = status;
        if (this.position > -1 && this.position < history.gifts.size()) {
            history.giftAdapter.notifyItemChanged(this.position);
        }
        if (this.message != null && this.message.length() > 0) {
            AppUtils.showToast(history, this.message, 2);
        }
    }
}
