/*
 * Runnable that puts the given bitmap into an image view of ActivityTradeVIPMain chosen by mode: 0
 * sets logoView, and every other value sets iconView.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityTradeVIPMain;

public final class ImageSetRunnable implements Runnable {
    public final ActivityTradeVIPMain activity;
    public final Bitmap bitmap;
    public final int mode;

    public ImageSetRunnable(ActivityTradeVIPMain activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> activity.logoView.setImageBitmap(this.bitmap);
            default -> activity.iconView.setImageBitmap(this.bitmap);
        }
    }
}
