/*
 * Routes network results, image downloads and back presses of the P2P buy screen to
 * ActivityP2PBuy, with the mode set at construction choosing the handling. onResult never touches
 * views itself; it posts a P2PBuyResultTask or a P2pBuyResponseTask, each with its own sub-code,
 * to the UI thread. onImageLoaded decodes the downloaded file into a bitmap and then posts it to
 * the UI thread. handleBackPress reads the activity's busy flag and current step.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

import app.network.ImageCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;

public final class P2pBuyListener implements BackPressHandler, ResponseCallback, ImageCallback {
    public final ActivityP2PBuy activity;
    public final int mode;

    /**
     * One instance is made per request or purpose. onResult and onImageLoaded each read mode in
     * their own way, while handleBackPress ignores it.
     */
    public P2pBuyListener(ActivityP2PBuy activityP2PBuy, int i5) {
        this.mode = i5;
        this.activity = activityP2PBuy;
    }

    @Override // app.api.ResponseCallback
    public final void onResult(String str, String str2, String str3, boolean z5) {
        // Each mode maps to a fixed task class and sub-code. P2PBuyResultTask gets only str and
        // str2, while P2pBuyResponseTask also gets str3. For example, mode 5 posts
        // P2PBuyResultTask with sub-code 2, and mode 7 posts P2pBuyResponseTask with sub-code 3.
        switch (this.mode) {
            case 1:
                ActivityP2PBuy activityP2PBuy = this.activity;
                activityP2PBuy.getClass();
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // queues it there. Either way the task can update views whichever thread delivered
                // the result.
                activityP2PBuy.runOnUiThread(new P2PBuyResultTask(activityP2PBuy, z5, str, str2, 1));
                return;
            case 2:
                ActivityP2PBuy activityP2PBuy2 = this.activity;
                activityP2PBuy2.getClass();
                activityP2PBuy2.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy2, z5, str, str2, str3, 0));
                return;
            case 3:
                ActivityP2PBuy activityP2PBuy3 = this.activity;
                activityP2PBuy3.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy3, z5, str, str2, str3, 4));
                return;
            case 5:
                ActivityP2PBuy activityP2PBuy4 = this.activity;
                activityP2PBuy4.getClass();
                activityP2PBuy4.runOnUiThread(new P2PBuyResultTask(activityP2PBuy4, z5, str, str2, 2));
                return;
            case 6:
                ActivityP2PBuy activityP2PBuy5 = this.activity;
                activityP2PBuy5.getClass();
                activityP2PBuy5.runOnUiThread(new P2PBuyResultTask(activityP2PBuy5, z5, str, str2, 0));
                return;
            case 7:
                ActivityP2PBuy activityP2PBuy6 = this.activity;
                activityP2PBuy6.getClass();
                activityP2PBuy6.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy6, z5, str, str2, str3, 3));
                return;
            case 8:
                ActivityP2PBuy activityP2PBuy7 = this.activity;
                activityP2PBuy7.getClass();
                activityP2PBuy7.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy7, z5, str, str2, str3, 2));
                return;
            case 9:
                ActivityP2PBuy activityP2PBuy8 = this.activity;
                activityP2PBuy8.getClass();
                activityP2PBuy8.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy8, z5, str, str2, str3, 1));
                return;
            case 10:
                ActivityP2PBuy activityP2PBuy9 = this.activity;
                activityP2PBuy9.getClass();
                activityP2PBuy9.runOnUiThread(new P2PBuyResultTask(activityP2PBuy9, z5, str, str2, 4));
                return;
            case 11:
                ActivityP2PBuy activityP2PBuy10 = this.activity;
                activityP2PBuy10.getClass();
                activityP2PBuy10.runOnUiThread(new P2PBuyResultTask(activityP2PBuy10, z5, str, str2, 7));
                return;
            case 12:
                ActivityP2PBuy activityP2PBuy11 = this.activity;
                activityP2PBuy11.getClass();
                activityP2PBuy11.runOnUiThread(new P2PBuyResultTask(activityP2PBuy11, z5, str, str2, 5));
                return;
            case 13:
                ActivityP2PBuy activityP2PBuy12 = this.activity;
                activityP2PBuy12.getClass();
                activityP2PBuy12.runOnUiThread(new P2PBuyResultTask(activityP2PBuy12, z5, str, str2, 6));
                return;
            case 14:
                ActivityP2PBuy activityP2PBuy13 = this.activity;
                activityP2PBuy13.getClass();
                activityP2PBuy13.runOnUiThread(new P2PBuyResultTask(activityP2PBuy13, z5, str, str2, 9));
                return;
            case 15:
                ActivityP2PBuy activityP2PBuy14 = this.activity;
                activityP2PBuy14.getClass();
                activityP2PBuy14.runOnUiThread(new P2PBuyResultTask(activityP2PBuy14, z5, str, str2, 8));
                return;
            case 16:
                ActivityP2PBuy activityP2PBuy15 = this.activity;
                activityP2PBuy15.getClass();
                activityP2PBuy15.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy15, z5, str, str2, str3, 6));
                return;
            case 17:
                ActivityP2PBuy activityP2PBuy16 = this.activity;
                activityP2PBuy16.getClass();
                activityP2PBuy16.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy16, z5, str, str2, str3, 5));
                return;
            case 18:
                ActivityP2PBuy activityP2PBuy17 = this.activity;
                activityP2PBuy17.getClass();
                activityP2PBuy17.runOnUiThread(new P2PBuyResultTask(activityP2PBuy17, z5, str, str2, 3));
                return;
            // Mode 0, mode 4, any mode above 18 and negative modes all end here. They post
            // P2pBuyResponseTask with sub-code 7.
            default:
                ActivityP2PBuy activityP2PBuy18 = this.activity;
                activityP2PBuy18.getClass();
                activityP2PBuy18.runOnUiThread(new P2pBuyResponseTask(activityP2PBuy18, z5, str, str2, str3, 7));
                return;
        }
    }

    @Override // app.api.ImageCallback
    public final void onImageLoaded(String str, boolean z5) {
        ActivityP2PBuy activityP2PBuy = this.activity;
        int i5 = this.mode;
        if (i5 == 20) {
            activityP2PBuy.getClass();
            // A null str posts nothing and leaves the image as it was.
            if (str != null) {
                // The bitmap is decoded on the calling thread, with 250 as the first argument,
                // before posting. Only the hand-off to the view runs on the UI thread.
                Bitmap b6 = AppUtils.loadBitmap(250, activityP2PBuy, str);
                activityP2PBuy.runOnUiThread(new P2PBuyImageTask(activityP2PBuy, b6, 2));
                return;
            }
            return;
        }
        if (i5 != 4) {
            activityP2PBuy.getClass();
            if (str != null) {
                Bitmap b7 = AppUtils.loadBitmap(250, activityP2PBuy, str);
                activityP2PBuy.runOnUiThread(new P2PBuyImageTask(activityP2PBuy, b7, 1));
                return;
            }
            return;
        }
        activityP2PBuy.getClass();
        if (str != null) {
            Bitmap b8 = AppUtils.loadBitmap(250, activityP2PBuy, str);
            activityP2PBuy.runOnUiThread(new P2PBuyImageTask(activityP2PBuy, b8, 0));
        }
    }

    @Override // app.callbacks.BackPressHandler
    public final boolean handleBackPress() {
        ActivityP2PBuy activityP2PBuy = this.activity;
        // Busy is checked first, so a busy screen on step 3 neither changes step nor returns true.
        if (activityP2PBuy.busy) {
            return false;
        }
        if (activityP2PBuy.currentStep != 3) {
            return true;
        }
        // On step 3 going back moves to another step instead of leaving
        activityP2PBuy.goToStep(-1, true);
        return false;
    }
}
