package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityClubDetails;

public final class ClubImageRunnable implements Runnable {
    public final int mode;
    public final ActivityClubDetails activity;
    public final String bitmapPath;
    public final ImageView imageView;

    public ClubImageRunnable(ActivityClubDetails activity, String bitmapPath, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmapPath = bitmapPath;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ActivityClubDetails activity = this.activity;
        Bitmap bitmap;
        switch (mode) {
            case 0:
                bitmap = AppUtils.loadBitmap(120, activity, this.bitmapPath);
                break;
            default:
                bitmap = AppUtils.loadBitmap(120, activity.appContext, this.bitmapPath);
                break;
        }
        if (bitmap != null) {
            try {
                this.imageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
