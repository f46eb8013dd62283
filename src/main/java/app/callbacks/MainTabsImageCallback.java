/*
 * Receives an image download result for a dashboard fragment, decodes the file at the requested
 * width and posts a ScaledImageUpdater to the UI thread. The host activity is read again on every
 * call, so nothing happens once the fragment no longer has an ActivityMainTabs attached.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsImageCallback implements app.network.ImageCallback {
    public final DashboardFragment host;
    public final int requestWidth;
    public final int requestHeight;
    public final ImageView target;
    public final MainTabsCallback2 listener;
    public final models.BannerItem tag;
    public MainTabsImageCallback(DashboardFragment host, int requestWidth, int requestHeight, ImageView target, MainTabsCallback2 listener, models.BannerItem tag) {
        this.host = host;
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
        this.target = target;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onImageLoaded(String fileName, boolean bool) {
        DashboardFragment host = this.host;
        // The current activity is stored on the fragment before the null check, so mainActivity
        // becomes null when the fragment is detached.
        ActivityMainTabs mainTabs = (ActivityMainTabs) host.getActivity();
        host.mainActivity = mainTabs;
        if (mainTabs != null) {
            // Decoding is done on the calling thread, and only the view update is moved to the UI
            // thread; a failed decode (null) posts nothing.
            Bitmap bitmap = AppUtils.loadBitmap(requestWidth, mainTabs, fileName);
            if (bitmap != null) {
                Activity activity = host.mainActivity;
                // The height goes to the updater rather than to the decoder, which only takes the
                // width.
                activity.runOnUiThread(new ScaledImageUpdater(host, requestHeight, target, bitmap, listener, tag));
            }
        }
    }
}
