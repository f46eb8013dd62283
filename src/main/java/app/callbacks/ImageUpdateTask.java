package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivitySwapMain;

public final class ImageUpdateTask implements Runnable {
    public final int mode;
    public final ActivitySwapMain activity;
    public final Bitmap bitmap;

    public ImageUpdateTask(ActivitySwapMain activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (this.bitmap == null) {
            return;
        }
        switch (mode) {
            case 0:
                this.activity.primaryCoinIcon.setImageBitmap(this.bitmap);
                break;
            default:
                this.activity.secondaryCoinIcon.setImageBitmap(this.bitmap);
                break;
        }
    }
}
