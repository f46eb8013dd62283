/*
 * Receives both API responses and loaded images for ActivitySwapStatus and forwards them to the UI
 * thread. For responses, mode 2 passes 1 to SwapResultHandler and every other mode passes 0. For
 * images, the mapping differs: mode 0 updates image index 1 and every other mode updates index 0.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivitySwapStatus;

import app.network.ImageCallback;
import app.network.ResponseCallback;

public final class SwapStatusCallback implements ImageCallback, ResponseCallback {

    public final int mode;
    public final ActivitySwapStatus activity;

    public SwapStatusCallback(ActivitySwapStatus activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String message, String data, boolean success) {
        switch (mode) {
            case 2: {
                ActivitySwapStatus activity = this.activity;
                activity.getClass();
                activity.runOnUiThread(new SwapResultHandler(activity, success, result, message, data, 1));
                break;
            }

            default: {
                ActivitySwapStatus activity = this.activity;
                activity.getClass();
                activity.runOnUiThread(new SwapResultHandler(activity, success, result, message, data, 0));
                break;
            }
        }
    }

    @Override
    public void onImageLoaded(String imagePath, boolean downloaded) {
        ActivitySwapStatus activity = this.activity;
        switch (mode) {
            case 0: {
                activity.getClass();
                // A null path posts nothing, so the current image stays.
                if (imagePath != null) {
                    // The bitmap is decoded with size 120 inside this callback; only setting it on
                    // the view is posted to the UI thread.
                    Bitmap thumbnail = AppGlobals.AppUtils.loadBitmap(120, activity, imagePath);
                    activity.runOnUiThread(new SwapImageUpdater(activity, thumbnail, 1));
                }
                break;
            }

            default: {
                activity.getClass();
                if (imagePath != null) {
                    Bitmap thumbnail = AppGlobals.AppUtils.loadBitmap(120, activity, imagePath);
                    activity.runOnUiThread(new SwapImageUpdater(activity, thumbnail, 0));
                }
                break;
            }
        }
    }
}
