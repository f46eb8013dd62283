package actions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.camera.video.ApiCallback;
import callbacks.OtcCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class ActivityHost implements DialogInterface.OnClickListener, app.dialog.ItemListener {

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
        if (this.kind == 26 && which == DialogInterface.BUTTON_POSITIVE) {
            ActivityOTCSell sell = (ActivityOTCSell) this.target;
            String body = "{" + sell.viewModel.session.authJson + "\"requestId\":\"" + sell.requestId + "\"}";
            Call<String> call = RetrofitClient.getRetrofit().create(ExchangeApi.class).cancelOtcSell(RequestBody.create(body, MediaType.Companion.get("application/json")));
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
