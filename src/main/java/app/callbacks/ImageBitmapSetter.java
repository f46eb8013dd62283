/*
 * Puts a loaded bitmap into one of two image views of the gift screen: mode 0 fills the coin image
 * and any other mode fills the item image. Because it touches views, it has to run on the main
 * thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityGiftMain;

public final class ImageBitmapSetter implements Runnable {

    public final int mode;

    public final ActivityGiftMain main;
    public final Bitmap bitmap;

    public ImageBitmapSetter(ActivityGiftMain target, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.main = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                main.coinImage.setImageBitmap(bitmap);
                break;
            default:
                main.itemImage.setImageBitmap(bitmap);
                break;
        }
    }
}
