/*
 * Collects every async callback of the OTC buy screen in one class, and each method reads the mode
 * fixed at construction. onResult sends modes 6, 7, 8 and 12 to OtcBuyRunnable and the rest, with
 * the response body, to OtcBuyResponseTask. onImageLoaded decodes the file at width 250 and posts
 * an OtcBitmapRunnable. The back-press and coin-selection handlers ignore the mode.
 */
package app.callbacks;

import android.graphics.Bitmap;

import AppGlobals.AppUtils;

import navigation.BackHandler;
import models.CoinInfo;

import telrano.ir.bidarz.activities.ActivityOTCBuy;

public final class OtcBuyCallback implements BackPressHandler, app.network.ImageCallback, BackHandler, app.network.ResponseCallback {
    public final int mode;
    public final ActivityOTCBuy activity;
    public OtcBuyCallback(ActivityOTCBuy activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String status, String message, String body, boolean bool) {
        // The mode maps to a task mode: 6 to 0, 7 to 3, 8 to 1 and 12 to 2 for OtcBuyRunnable,
        // which gets no body; 9 to 2, 10 to 1 and 11 to 3 for OtcBuyResponseTask.
        switch (mode) {
            case 6:
                ActivityOTCBuy activity = this.activity;
                activity.runOnUiThread(new OtcBuyRunnable(activity, bool, status, message, 0));
                break;
            case 7:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyRunnable(activity, bool, status, message, 3));
                break;
            case 8:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyRunnable(activity, bool, status, message, 1));
                break;
            case 9:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyResponseTask(activity, bool, status, message, body, 2));
                break;
            case 10:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyResponseTask(activity, bool, status, message, body, 1));
                break;
            case 11:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyResponseTask(activity, bool, status, message, body, 3));
                break;
            case 12:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyRunnable(activity, bool, status, message, 2));
                break;
            // Every other mode, such as 0 to 5 or 13 and above, posts an OtcBuyResponseTask with
            // task mode 0.
            default:
                activity = this.activity;
                activity.runOnUiThread(new OtcBuyResponseTask(activity, bool, status, message, body, 0));
        }

    }

    @Override
    public void onImageLoaded(String fileName, boolean bool) {
        ActivityOTCBuy activity = this.activity;
        // Image modes 1, 2 and 3 map to bitmap task modes 3, 1 and 0; any other mode maps to 2. A
        // null file name posts nothing in every branch.
        switch (mode) {
            case 1:
                if (fileName != null) {
                    // Decoding happens on the calling thread; only the finished bitmap is handed
                    // to the UI thread.
                    Bitmap bitmap = AppUtils.loadBitmap(250, activity, fileName);
                    activity.runOnUiThread(new OtcBitmapRunnable(activity, bitmap, 3));
                }
                break;
            case 2:
                if (fileName != null) {
                    Bitmap bitmap = AppUtils.loadBitmap(250, activity, fileName);
                    activity.runOnUiThread(new OtcBitmapRunnable(activity, bitmap, 1));
                }
                break;
            case 3:
                if (fileName != null) {
                    Bitmap bitmap = AppUtils.loadBitmap(250, activity, fileName);
                    activity.runOnUiThread(new OtcBitmapRunnable(activity, bitmap, 0));
                }
                break;
            default:
                if (fileName != null) {
                    Bitmap bitmap = AppUtils.loadBitmap(250, activity, fileName);
                    activity.runOnUiThread(new OtcBitmapRunnable(activity, bitmap, 2));
                }

        }

    }

    @Override
    public boolean handleBackPress() {
        // Back is blocked while the activity is loading and allowed otherwise.
        return !activity.isLoading;
    }

    @Override
    public void onSelect(CoinInfo info) {
        // A coin chosen in the picker goes straight to showCoin.
        activity.showCoin(info);
    }
}
