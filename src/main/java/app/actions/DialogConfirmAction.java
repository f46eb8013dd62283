package app.actions;

import android.app.Dialog;
import android.content.DialogInterface;

import AppGlobals.AppUtils;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.FinancialResultRunnable;
import app.camera.video.ApiCallback;
import app.dialog.ItemListener;
import app.network.ResponseCallback;
import app.tasks.ItemPositionTask;
import models.GiftItem;
import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityGiftHistory;

public final class DialogConfirmAction implements ItemListener, ResponseCallback, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final int kind;
    public final BaseActivity activity;
    public final GiftItem item;
    public boolean requested;

    public DialogConfirmAction(int kind, BaseActivity activity, GiftItem item, boolean requested) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.requested = requested;
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        if (this.requested) {
            return;
        }
        this.requested = true;
        AppUtils.buildDialog(this.activity, 0, "", this.activity.getString(R.string.cancel_request_question), true, this).show();
    }

    @Override
    public void onClick(DialogInterface question, int which) {
        ((ActivityGiftHistory) this.activity).loading = true;
        ApiSession session = this.activity.viewModel.session;
        String json = ItemPositionTask.orderJson(session, this.item);
        ApiCallback apiCallback = new ApiCallback(19, session, this, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.cancelBidgift(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            onResponse("", "", null, false);
        }
    }

    @Override
    public void onCancel(DialogInterface question) {
        this.activity.loadingDialog.dismiss();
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
        ActivityGiftHistory history = (ActivityGiftHistory) this.activity;
        int position = history.gifts.indexOf(this.item);
        history.runOnUiThread(new FinancialResultRunnable(history, success, status, message, position, 2));
        history.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = history.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
