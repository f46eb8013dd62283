/*
 * Puts a loaded bitmap into the wallet details screen. Mode 0 targets the image view inside the
 * open dialog; any other mode targets the coin icon.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletDetails;

public final class BitmapDisplayRunnable implements Runnable {
    public final int mode;
    public final ActivityWalletDetails activity;
    public final Bitmap bitmap;
    public BitmapDisplayRunnable(ActivityWalletDetails wallet, Bitmap bitmapImage, int state) {
        mode = state;
        activity = wallet;
        bitmap = bitmapImage;
    }
    @Override
    public void run() {
        switch(mode) {
            case 0:
                // If no dialog exists when the bitmap arrives, the bitmap is dropped.
                if (activity.dialogHelper != null)
                    ((ImageView) activity.dialogHelper.findViewById(R.id.image)).setImageBitmap(bitmap);
                break;
            default:
                activity.coinIcon.setImageBitmap(bitmap);
                break;
        }
    }
}
