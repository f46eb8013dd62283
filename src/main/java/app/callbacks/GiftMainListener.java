/*
 * Routes network and image-load results for the gift screen back onto the activity, one instance
 * per request, with the constructor's mode fixing which task is built. Responses are wrapped in a
 * runnable and posted with runOnUiThread. Image paths are decoded into bitmaps before a setter
 * task is posted. Coin selections go straight to the activity. Both fields are final, so an
 * instance's routing never changes after construction.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;

import app.network.ImageCallback;
import app.network.ResponseCallback;
import models.CoinInfo;
import navigation.BackHandler;

import telrano.ir.bidarz.activities.ActivityGiftMain;

public final class GiftMainListener implements BackHandler, ResponseCallback, ImageCallback {
    public final int mode;
    public final ActivityGiftMain activity;

    public GiftMainListener(ActivityGiftMain activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseCode, String responseStatus, String payload, boolean success) {
        // Mode 2 posts ResultRunnable with final argument 0, and mode 5 posts it with 2. Every
        // other mode except 4 falls to default and posts it with 1; for example, mode 7 passes 1.
        switch (mode) {
            case 2:
                ActivityGiftMain activityGiftMain = activity;
                activityGiftMain.runOnUiThread(new ResultRunnable(activityGiftMain, success, responseCode, responseStatus, payload, 0));
                return;
            case 4:
                Activity activityGiftMain2 = activity;
                // Mode 4 builds ResponseTask2 with 4 and does not pass the payload.
                activityGiftMain2.runOnUiThread(new ResponseTask2(activityGiftMain2, success, responseCode, responseStatus, 4));
                return;
            case 5:
                ActivityGiftMain activityGiftMain3 = activity;
                activityGiftMain3.runOnUiThread(new ResultRunnable(activityGiftMain3, success, responseCode, responseStatus, payload, 2));
                return;
            default:
                ActivityGiftMain activityGiftMain4 = activity;
                activityGiftMain4.runOnUiThread(new ResultRunnable(activityGiftMain4, success, responseCode, responseStatus, payload, 1));
                return;
        }
    }

    @Override
    public void onImageLoaded(String imagePath, boolean success) {
        // A null path posts nothing. Otherwise the bitmap is decoded on the calling thread, and
        // only the setter runs on the UI thread: mode 3 passes 0 and any other mode passes 1.
        switch (mode) {
            case 3:
                ActivityGiftMain activityGiftMain = activity;
                if (imagePath != null) {
                    Bitmap bitmap = AppGlobals.AppUtils.decodeBitmap(120, activityGiftMain.currentActivity, imagePath);
                    activityGiftMain.currentActivity.runOnUiThread(new ImageBitmapSetter(activityGiftMain, bitmap, 0));
                    return;
                }
                return;
            default:
                ActivityGiftMain activityGiftMain2 = activity;
                if (imagePath != null) {
                    Bitmap bitmap2 = AppGlobals.AppUtils.decodeBitmap(120, activityGiftMain2.currentActivity, imagePath);
                    activityGiftMain2.currentActivity.runOnUiThread(new ImageBitmapSetter(activityGiftMain2, bitmap2, 1));
                    return;
                }
                return;
        }
    }

    @Override
    public void onCoinReceived(CoinInfo coinInfo) {
        // This calls the activity on whatever thread delivers the coin, without runOnUiThread.
        activity.showCoin(coinInfo);
    }
}
