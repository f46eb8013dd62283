/*
 * Receives the result of an image load and hands the path to a ClubImageRunnable posted to the
 * activity's UI thread, where views may be touched.
 */
package app.callbacks;

import android.widget.ImageView;

import app.network.ImageCallback;

import telrano.ir.bidarz.activities.ActivityClubDetails;

public final class ClubImageCallback implements ImageCallback {
    public final int mode;
    public final ActivityClubDetails activity;
    public final ImageView imageView;

    public ClubImageCallback(ActivityClubDetails activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(String bitmapPath, boolean isSuccessful) {
        ImageView imageView = this.imageView;
        ActivityClubDetails activity = this.activity;
        // Modes are swapped when passed on: mode 0 creates the runnable with mode 1, and every
        // other mode creates it with mode 0.
        switch (mode) {
            case 0:
                activity.runOnUiThread(new ClubImageRunnable(activity, bitmapPath, imageView, 1));
                break;
            default:
                activity.runOnUiThread(new ClubImageRunnable(activity, bitmapPath, imageView, 0));
                break;
        }
    }
}
