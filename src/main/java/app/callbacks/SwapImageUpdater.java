/*
 * A Runnable that puts a bitmap into one of two icons on the swap status screen. imageIndex 0
 * selects successIcon and any other value selects pendingIcon. Because it sets an ImageView, it
 * has to run on the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivitySwapStatus;

public final class SwapImageUpdater implements Runnable {
    public final ActivitySwapStatus activity;
    public final Bitmap bitmap;
    public final int imageIndex;

    /**
     * The bitmap is stored as given and applied only when run is called.
     */
    public SwapImageUpdater(ActivitySwapStatus activitySwapStatus, Bitmap bitmap, int i5) {
        this.imageIndex = i5;
        this.activity = activitySwapStatus;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.imageIndex) {
            case 0:
                this.activity.successIcon.setImageBitmap(this.bitmap);
                return;
            default:
                this.activity.pendingIcon.setImageBitmap(this.bitmap);
                return;
        }
    }
}
