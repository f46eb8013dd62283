/*
 * Puts a loaded bitmap into one of two image views of the sell screen when run on the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class OtcSellImageRunnable implements Runnable {
    public final int mode;
    public final ActivityOTCSell activity;
    public final Bitmap bitmap;

    public OtcSellImageRunnable(ActivityOTCSell sell, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = sell;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        ActivityOTCSell activity = this.activity;
        // Mode 0 fills the offer image and any other mode fills the user image; the view is looked
        // up on every run rather than cached.
        switch (mode) {
            case 0:
                ((ImageView) activity.findViewById(R.id.sell_offer_image)).setImageBitmap(bitmap);
                break;
            default:
                ((ImageView) activity.findViewById(R.id.sell_user_image)).setImageBitmap(bitmap);
                break;
        }
    }
}
