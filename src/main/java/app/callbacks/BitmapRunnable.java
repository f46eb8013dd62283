/*
 * Runnable that puts a bitmap into one of the two arrow icons of ActivitySwapMain. It touches
 * views, so it is posted to the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivitySwapMain;

public final class BitmapRunnable implements Runnable {

    public final int index;
    public final ActivitySwapMain activity;
    public final Bitmap bitmap;

    public BitmapRunnable(ActivitySwapMain activity, Bitmap bitmap, int index) {
        this.index = index;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Index 0 selects the primary icon; every other value, negatives included, falls through
        // to the secondary icon.
        switch (index) {
            case 0:
                activity.primaryArrowIcon.setImageBitmap(bitmap);
                break;
            default:
                activity.secondaryArrowIcon.setImageBitmap(bitmap);
                break;
        }
    }
}
