package callbacks;

import android.graphics.Bitmap;

import AppGlobals.AppUtils;

import app.callbacks.BackPressHandler;
import app.callbacks.OtcSellImageRunnable;
import app.callbacks.OtcSellResponseTask;
import app.callbacks.OtcSellResultTask;
import app.network.ImageCallback;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class OtcCallback implements BackPressHandler, ImageCallback, ResponseCallback {
    public final ActivityOTCSell activity;
    public final int mode;

    public OtcCallback(ActivityOTCSell activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean handleBackPress() {
        return !activity.requestBusy;
    }

    @Override
    public final void onImageLoaded(String fileName, boolean success) {
        ActivityOTCSell activity = this.activity;
        if (fileName != null) {
            Bitmap bitmap = AppUtils.loadBitmap(250, activity, fileName);
            activity.runOnUiThread(new OtcSellImageRunnable(activity, bitmap, mode == 1 ? 0 : 1));
        }
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        ActivityOTCSell activity = this.activity;
        switch (mode) {
            case 4:
                activity.runOnUiThread(new OtcSellResponseTask(activity, success, status, message, body, 2));
                break;
            case 5:
                activity.runOnUiThread(new OtcSellResponseTask(activity, success, status, message, body, 1));
                break;
            case 6:
                activity.runOnUiThread(new OtcSellResultTask(activity, success, status, message, 1));
                break;
            case 7:
                activity.runOnUiThread(new OtcSellResultTask(activity, success, status, message, 0));
                break;
            default:
                activity.runOnUiThread(new OtcSellResponseTask(activity, success, status, message, body, 0));
                break;
        }
    }
}
