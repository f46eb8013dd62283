/*
 * Bridges network and image results for the staking screen to tasks run on its UI thread.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;

import app.network.ImageCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityWalletStake;

public final class WalletStakeCallback implements ResponseCallback, ImageCallback {
    public final int mode;
    public final ActivityWalletStake stakeActivity;

    public WalletStakeCallback(ActivityWalletStake stake, int mode) {
        this.mode = mode;
        this.stakeActivity = stake;
    }

    @Override
    public void onResponse(String response, String message, String data, boolean success) {
        // Mode 0 sends the full response to ResponseTask3 with code 24; any other mode sends it
        // without data to FinancialTabsUiTask with code 15.
        switch (mode) {
            case 0:
                Activity activity = this.stakeActivity;
                activity.runOnUiThread(new ResponseTask3(activity, success, response, message, data, 24));
                break;
            default:
                Activity activity2 = this.stakeActivity;
                activity2.runOnUiThread(new FinancialTabsUiTask(activity2, success, response, message, 15));
                break;
        }
    }

    @Override
    public void onImageLoaded(String path, boolean success) {
        Activity activity = this.stakeActivity;
        // A null path is ignored; otherwise the bitmap is decoded on the calling thread before it
        // is posted, so the UI thread only receives the finished image.
        if (path != null) {
            Bitmap bitmap = AppUtils.loadBitmap(250, activity, path);
            activity.runOnUiThread(new DispatchRunnable(25, activity, bitmap));
        }
    }
}
