package actions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import AppGlobals.AppUtils;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.P2pBuyListener;
import app.camera.video.ApiCallback;
import app.network.ResponseCallback;
import callbacks.OtcCallback;
import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class ActivityHost implements DialogInterface.OnClickListener, app.dialog.ItemListener, ResponseCallback {

    public final int kind;

    public final Object target;

    public final Object activity;

    public ActivityHost(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 27 && which == DialogInterface.BUTTON_POSITIVE) {
            ActivityP2PBuy buy = (ActivityP2PBuy) this.target;
            ApiSession session = buy.viewModel.session;
            String requestData = "{" + (String) session.authFields + "\"requestId\":\"" + buy.requestId + "\", \"action\":\"cancel\"}";
            RetrofitClient.updateP2pRequest(requestData, new ApiCallback(19, session, new P2pBuyListener(buy, 1), false));
            return;
        }
        if (this.kind == 26 && which == DialogInterface.BUTTON_POSITIVE) {
            ActivityOTCSell sell = (ActivityOTCSell) this.target;
            String body = "{" + sell.viewModel.session.authFields + "\"requestId\":\"" + sell.requestId + "\"}";
            Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).cancelOtcSell(RequestBody.create(body, MediaType.Companion.get("application/json")));
            call.enqueue(new ApiCallback(19, sell.viewModel.session, new OtcCallback(sell, 7), false));
            return;
        }
        if (this.kind != 24 || which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        BaseActivity host = (BaseActivity) this.target;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", host.getPackageName(), null));
        try {
            host.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(String status, String message, String body, boolean success) {
        ActivityAuthenticationDocs docs = (ActivityAuthenticationDocs) this.activity;
        docs.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                docs.uploadFrontButton.setTag("");
                docs.progressBar.setVisibility(View.GONE);
                docs.progressLabel.setVisibility(View.GONE);
                if (success && !"error".equals(status)) {
                    docs.secondPanel.setVisibility(View.VISIBLE);
                    docs.submitButton.setVisibility(View.VISIBLE);
                    return;
                }
                docs.firstPanel.setVisibility(View.VISIBLE);
                docs.uploadBackButton.setVisibility(View.VISIBLE);
                AppUtils.showMessage(docs, success ? message : docs.getString(R.string.string_2131887388), 1);
            }
        });
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
    }

    @Override
    public final void onDialogDismissed() {
        switch (this.kind) {
            case 24:
                ((BaseActivity) this.target).storagePermissionRequested = false;
                return;
            case 29:
                ((ActivityP2PSell) this.target).showDialogOnStart = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDialogError(String result) {
    }
}
