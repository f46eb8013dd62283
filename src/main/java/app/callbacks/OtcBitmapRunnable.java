/*
 * Runnable that puts one bitmap into one of four ImageViews on the OTC buy screen, chosen by kind.
 * Kinds 0, 1 and 2 each name a view, and every other kind uses the fourth. Each run looks the view
 * up by id on the activity, so it must run on the UI thread after the layout is set.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCBuy;

public final class OtcBitmapRunnable implements Runnable {
    public final ActivityOTCBuy buy;
    public final Bitmap bitmap;

    public final int kind;

    public OtcBitmapRunnable(ActivityOTCBuy buy, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.buy = buy;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ImageView imageView = (ImageView) buy.findViewById(R.id.click_sell);
                imageView.setImageBitmap(bitmap);

                break;
            }
            case 1: {
                ImageView imageView = (ImageView) buy.findViewById(R.id.content_spherical);
                imageView.setImageBitmap(bitmap);

                break;
            }
            case 2: {
                ImageView imageView = (ImageView) buy.findViewById(R.id.valueLabel);
                imageView.setImageBitmap(bitmap);

                break;
            }
            // Every kind other than 0, 1 and 2, including negative values, lands here.
            default: {
                ImageView imageView = (ImageView) buy.findViewById(R.id.indicatorValueYellow);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
