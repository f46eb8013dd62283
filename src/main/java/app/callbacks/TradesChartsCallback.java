/*
 * Loads the trades-charts screen's two currency icons one after the other. A mode 0 callback
 * handles the base icon, posts it through ChartBitmapUpdater mode 0, and then queues the quote
 * currency's image with a new mode 1 callback. That callback posts its result to the quote icon.
 * Server responses are shown through ToastRunnable.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.network.ImageCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;
import util.StringUtils;
import app.toast.ToastRunnable;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class TradesChartsCallback implements ImageCallback, ResponseCallback {

    public final ActivityTradesCharts charts;
    public final int mode;

    public TradesChartsCallback(ActivityTradesCharts charts, int mode) {
        this.mode = mode;
        this.charts = charts;
    }

    @Override
    public void onImageLoaded(String path, boolean success) {
        final ActivityTradesCharts activity = this.charts;
        switch (mode) {
            case 0: {
                // A null path skips the base icon but still queues the quote icon, so one failed
                // image does not block the other.
                if (path != null) {
                    Bitmap bitmap = AppUtils.decodeBitmap(250, activity, path);
                    // The decoded bitmap is passed on unchecked, so a failed decode reaches the
                    // icon view as null.
                    activity.runOnUiThread(new ChartBitmapUpdater(activity, bitmap, 0));
                }
                // The image name is the quote currency plus ".png"; for a quote currency of
                // "USDT", the request asks for "USDT.png".
                activity.viewModel.enqueueRequest(StringUtils.appendText(new StringBuilder(), activity.quoteCurrency, ".png"), 1,
                        new TradesChartsCallback(activity, 1));
                return;
            }
            default: {
                if (path != null) {
                    Bitmap bitmap = AppUtils.decodeBitmap(250, activity, path);
                    activity.runOnUiThread(new ChartBitmapUpdater(activity, bitmap, 1));
                }
            }
        }
    }

    @Override
    public void onResponse(String result, String message, String errorCode, boolean success) {
        final ActivityTradesCharts activity = this.charts;
        activity.runOnUiThread(new ToastRunnable(1, activity, message, success));
    }
}
