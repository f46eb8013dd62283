/*
 * Shows a banner bitmap in the dashboard's photo container. It is a Runnable so it can be posted
 * to the UI thread. The bitmap is applied only while the container's Integer tag still equals the
 * position this runnable was made for, so an image for a banner that has since changed is dropped.
 * The view is then sized to the container width, given rounded corners, and handed to the callback
 * to animate in.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import AppGlobals.AppUtils;

import models.BannerItem;

public final class ScaledImageUpdater implements Runnable {
    public final DashboardFragment owner;
    public final int position;
    public final ImageView imageView;
    public final Bitmap bitmap;
    public final MainTabsCallback2 callback;

    public ScaledImageUpdater(DashboardFragment fragment, int position, ImageView imageView, Bitmap bitmap, MainTabsCallback2 callback, BannerItem banner) {
        owner = fragment;
        this.position = position;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        DashboardFragment dashboardFragment = this.owner;
        // The container's tag must be an Integer. Unboxing a null tag throws NullPointerException.
        if (((Integer) dashboardFragment.photoContainer.getTag()).intValue() == this.position) {
            ImageView imageView = this.imageView;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The height keeps the bitmap's aspect ratio at the container's width: an 800x400
            // bitmap in a 1080-pixel container gets 400*1080/800 = 540. Multiplying before
            // dividing keeps precision, and the integer result is truncated.
            layoutParams.height = (this.bitmap.getHeight() * dashboardFragment.photoContainer.getWidth()) / this.bitmap.getWidth();
            imageView.setImageBitmap(AppUtils.roundCorners(this.bitmap, dashboardFragment.getResources().getDimensionPixelSize(2131166009)));
            this.callback.animateImageIn(this.imageView);
        }
    }
}
