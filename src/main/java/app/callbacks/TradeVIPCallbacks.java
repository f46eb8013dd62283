/*
 * Handles both API responses and image downloads for ActivityTradeVIPMain, with the mode choosing
 * the handling. Responses are posted to the UI thread: mode 1 as FinancialTabsUiTask code 11, mode
 * 2 as TradeResponseRunnable 0, and other modes as TradeResponseRunnable 1. Image results are
 * decoded and then posted as an ImageSetRunnable. Mode 0 fills slot 0 and then requests "USDT.png"
 * with a mode-4 callback, so the two images load one after the other.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;

import AppGlobals.AppUtils;
import app.network.ImageCallback;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityTradeVIPMain;

public final class TradeVIPCallbacks implements ResponseCallback, ImageCallback {
    public final int mode;
    public final ActivityTradeVIPMain activity;

    public TradeVIPCallbacks(ActivityTradeVIPMain activityTradeVIPMain, int mode) {
        this.mode = mode;
        this.activity = activityTradeVIPMain;
    }

    @Override // ResponseCallback.onResponse
    public void onResponse(String dataKey, String oauthNonce, String oauthSignature, boolean success) {
        switch (mode) {
            case 1:
                Activity activityTradeVIPMain3 = this.activity;
                activityTradeVIPMain3.runOnUiThread(new FinancialTabsUiTask(activityTradeVIPMain3, success, dataKey, oauthNonce, 11));
                break;
            case 2:
                ActivityTradeVIPMain activityTradeVIPMain = this.activity;
                activityTradeVIPMain.runOnUiThread(new TradeResponseRunnable(activityTradeVIPMain, success, dataKey, oauthNonce, oauthSignature, 0));
                break;
            default:
                ActivityTradeVIPMain activityTradeVIPMain2 = this.activity;
                activityTradeVIPMain2.runOnUiThread(new TradeResponseRunnable(activityTradeVIPMain2, success, dataKey, oauthNonce, oauthSignature, 1));
                break;
        }
    }

    @Override // ImageCallback.onImageLoaded
    public void onImageLoaded(String imagePath, boolean success) {
        ActivityTradeVIPMain activityTradeVIPMain = this.activity;
        switch (mode) {
            case 0:
                if (imagePath != null) {
                    // The file is decoded on the callback's thread before posting, so the UI
                    // thread receives a ready Bitmap. 250 is simply passed through to
                    // decodeBitmap.
                    Bitmap compressedBitmap = AppUtils.decodeBitmap(250, activityTradeVIPMain, imagePath);
                    activityTradeVIPMain.runOnUiThread(new ImageSetRunnable(activityTradeVIPMain, compressedBitmap, 0));
                }
                // The second image is requested even when the first failed with a null path. A
                // failed first download therefore doesn't stop the chain.
                activityTradeVIPMain.viewModel.enqueueRequest("USDT.png", 1, new TradeVIPCallbacks(activityTradeVIPMain, 4));
                break;
            default:
                // Mode 4, used for the chained request, lands here and only sets slot 1, so the
                // chain ends after two images.
                if (imagePath != null) {
                    Bitmap compressedBitmap2 = AppUtils.decodeBitmap(250, activityTradeVIPMain, imagePath);
                    activityTradeVIPMain.runOnUiThread(new ImageSetRunnable(activityTradeVIPMain, compressedBitmap2, 1));
                }
                break;
        }
    }
}
