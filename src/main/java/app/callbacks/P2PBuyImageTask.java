package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

public final class P2PBuyImageTask implements Runnable {
    public final int mode;
    public P2PBuyImageTask(ActivityP2PBuy activityP2PBuy,Bitmap bitmap, int mode){
        this.mode = mode;
        this.activity = activityP2PBuy;
        this.bitmap = bitmap;
    }
    public final ActivityP2PBuy activity;
    public final Bitmap bitmap;
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.rateIcon.setImageBitmap(this.bitmap);
                return;
            case 1:
                this.activity.sellerAvatar.setImageBitmap(this.bitmap);
                return;
            default:
                this.activity.productIcon.setImageBitmap(this.bitmap);
                return;
        }
    }
}
