/*
 * Shows a bitmap on the fast-trades screen. Mode 0 sets the primary coin image and returns; any
 * other mode sets the secondary one. A null bitmap clears that image view.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityFastTrades;

public final class SetPreviewBitmapRunnable implements Runnable {

	public final ActivityFastTrades activity;
	public final Bitmap bitmap;
	public final int mode;

	
	public SetPreviewBitmapRunnable(ActivityFastTrades activityFastTrades, Bitmap bitmap, int n) {
		mode = n;
		activity = activityFastTrades;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0: {
				activity.primaryCoinImage.setImageBitmap(bitmap);
				return;
			}
			default: {
				break;
			}
		}
		activity.secondaryCoinImage.setImageBitmap(bitmap);
	}
}
