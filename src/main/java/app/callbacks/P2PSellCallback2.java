/*
 * Callback for the P2P sell screen that implements back-press, response, image and coin-data
 * interfaces in one object. Only image and response results depend on the mode set at
 * construction. A response is posted to the UI thread either as a SellResultRunnable, which
 * receives no data argument, or as an OrderResponseTask, each with a variant number chosen per
 * mode. Decoded images are posted to a SellImageSetter. Back presses and coin info ignore the mode
 * entirely, so any instance can serve them.
 */
package app.callbacks;

import android.graphics.Bitmap;

import models.CoinInfo;
import navigation.BackHandler;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class P2PSellCallback2 implements BackPressHandler, ResponseCallback, BackHandler, ImageCallback {
    public final int mode;
    public final ActivityP2PSell activity;

    public P2PSellCallback2(ActivityP2PSell activityP2PSell, int i) {
        this.mode = i;
        this.activity = activityP2PSell;
    }

    @Override
    public boolean handleBackPress() {
        ActivityP2PSell activityP2PSell = this.activity;
        if (activityP2PSell.isBusy) {
            return false;
        }
        int i = activityP2PSell.currentStep;
        if (i <= 0 || i >= 4) {
            return true;
        }
        activityP2PSell.goToStep(-1, true);
        return false;
    }

    @Override
    public void onImageLoaded(String base64Image, boolean success) {
        ActivityP2PSell activityP2PSell = this.activity;
        switch (this.mode) {
            case 6:
                activityP2PSell.getClass();
                if (base64Image != null) {
                    Bitmap imageFromBase64 = AppUtils.createBitmap(250, activityP2PSell, base64Image);
                    activityP2PSell.runOnUiThread(new SellImageSetter(activityP2PSell, imageFromBase64, 0));
                    return;
                }
                return;
            case 22:
                activityP2PSell.getClass();
                if (base64Image != null) {
                    Bitmap imageFromBase642 = AppUtils.createBitmap(250, activityP2PSell, base64Image);
                    activityP2PSell.runOnUiThread(new SellImageSetter(activityP2PSell, imageFromBase642, 1));
                    return;
                }
                return;
            default:
                activityP2PSell.getClass();
                if (base64Image != null) {
                    Bitmap imageFromBase643 = AppUtils.createBitmap(250, activityP2PSell, base64Image);
                    activityP2PSell.runOnUiThread(new SellImageSetter(activityP2PSell, imageFromBase643, 2));
                    return;
                }
                return;
        }
    }

    @Override
    public void onResult(String name, String errorMessage, String data, boolean success) {
        ActivityP2PSell activityP2PSell = this.activity;
        switch (this.mode) {
            case 1:
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 1));
                return;
            case 2:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 1));
                return;
            case 4:
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 0));
                return;
            case 5:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 0));
                return;
            // The default branch also catches modes not listed, such as 3, 6 and 22, so those send
            // their responses to SellResultRunnable variant 8.
            default:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 8));
                return;
            case 7:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 2));
                return;
            case 8:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 2));
                return;
            case 9:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 6));
                return;
            case 10:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 8));
                return;
            case 11:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 7));
                return;
            case 12:
                activityP2PSell.getClass();
                // Unlike the other OrderResponseTask calls, this one passes data first, then name
                // and errorMessage.
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, data, name, errorMessage, 5));
                return;
            case 13:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 7));
                return;
            case 14:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 9));
                return;
            case 15:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 4));
                return;
            case 16:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 3));
                return;
            case 17:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 3));
                return;
            case 18:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 4));
                return;
            case 19:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 5));
                return;
            case 20:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new SellResultRunnable(activityP2PSell, success, name, errorMessage, 6));
                return;
            case 21:
                activityP2PSell.getClass();
                activityP2PSell.runOnUiThread(new OrderResponseTask(activityP2PSell, success, name, errorMessage, data, 10));
                return;
        }
    }

    @Override
    public void onDataReceived(CoinInfo coinInfo) {
        this.activity.bindCoinInfo(coinInfo);
    }
}
