/*
 * Puts a bitmap into one of the trades activity's two coin icons. Mode 0 sets the base icon and
 * returns; any other mode falls through to set the quote icon.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class SetBitmapRunnable implements Runnable {
	public final ActivityTrades activity;
	public final Bitmap bitmap;
	public final int mode;

	
	public SetBitmapRunnable(ActivityTrades activityTrades, Bitmap bitmap, int n) {
		mode = n;
		activity = activityTrades;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0: {
				activity.iconBase.setImageBitmap(bitmap);
				return;
			}
			default: {
			break;
		}
	}
	activity.iconQuote.setImageBitmap(bitmap);
	}
}
