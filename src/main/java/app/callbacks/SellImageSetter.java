/*
 * Sets a bitmap on one of three image views of a P2P sell screen, chosen by action: 0 the payment
 * icon, 1 the avatar, any other value the bank logo; since it touches views, it must run on the UI
 * thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class SellImageSetter implements Runnable {
    public final int action;
    public final ActivityP2PSell activity;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.paymentIcon.setImageBitmap(bitmap);
                break;
            case 1:
                activity.avatarIcon.setImageBitmap(bitmap);
                break;
            default:
                activity.bankLogo.setImageBitmap(bitmap);
                break;
        }
    }

    public SellImageSetter(ActivityP2PSell p2PSell, Bitmap bitmap, int i) {
        action = i;
        activity = p2PSell;
        this.bitmap = bitmap;
    }
}
