/*
 * Applies an already decoded bitmap to one of the trades-charts screen's two icon views: the base
 * icon for mode 0 and the quote icon for any other mode. Instances are posted with runOnUiThread,
 * so the view is touched on the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class ChartBitmapUpdater implements Runnable {

    public final ActivityTradesCharts charts;
    public final Bitmap bitmap;
    public final int mode;

    public ChartBitmapUpdater(ActivityTradesCharts charts, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.charts = charts;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final ActivityTradesCharts activity = this.charts;
                activity.baseIcon.setImageBitmap(this.bitmap);
                return;
            }
            default: {
                final ActivityTradesCharts activity = this.charts;
                activity.quoteIcon.setImageBitmap(this.bitmap);
            }
        }
    }
}
