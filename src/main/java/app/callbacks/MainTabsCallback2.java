/*
 * Serves image loads, server responses and menu refreshes for a DashboardFragment. Each async
 * callback re-reads the fragment's activity and drops the result when there is none; otherwise it
 * posts the work to the UI thread. Decoded images go to DispatchRunnable 29 and responses go to
 * ResponseTask mode 3. animateImageIn slides a new image over the current one in photoContainer.
 * refresh prunes menu entries and reloads the menu order when it no longer matches the warning
 * flag.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.network.ImageCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;
import models.MenuItem2;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsCallback2 implements Refreshable, ResponseCallback, ImageCallback {

    public final DashboardFragment fragment;

    public MainTabsCallback2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
   public void onImageLoaded(String filePath, boolean success) {
        final DashboardFragment fragment = this.fragment;
        // getActivity returns null once the fragment is detached, so the activity is fetched again
        // on every call.
        fragment.mainActivity = (ActivityMainTabs) fragment.getActivity();
        if (fragment.mainActivity != null && filePath != null) {
            // Decodes with 250 as the size argument, and a null bitmap is dropped without any UI
            // update.
            Bitmap loadedImage = AppUtils.decodeBitmap(250, fragment.mainActivity, filePath);
            if (loadedImage != null) {
                fragment.mainActivity.runOnUiThread(new DispatchRunnable(29, fragment, loadedImage));
            }
        }
    }

    public void animateImageIn(ImageView newImage) {
        final DashboardFragment fragment = this.fragment;
        // Captured before addView, so it is the image currently shown, or null when the container
        // is empty. It is handed to the end action of the animation.
        View oldImage = fragment.photoContainer.getChildAt(0);
        newImage.setAlpha(0.0f);
        float startX = -200.0f;
        // A reversed order slides the image in from the left at -200 px; the normal order slides
        // it in from the right at +200 px.
        if (!fragment.reverseOrder) {
            startX = 200.0f;
        }
        newImage.setTranslationX(startX);
        // Elevation 1 draws the new image above the old one while it fades in.
        newImage.setElevation(1.0f);
        newImage.setVisibility(View.VISIBLE);
        fragment.photoContainer.addView(newImage);
        newImage.animate().setDuration(300).alpha(1.0f).translationX(0.0f).setInterpolator(new OvershootInterpolator()).translationY(0.0f).withEndAction(new ViewAnimatorRunnable(fragment, oldImage, 2)).start();
    }

    @Override
    public void onResponse(String result, String message, String errorCode, boolean success) {
        final DashboardFragment fragment = this.fragment;
        fragment.mainActivity = (ActivityMainTabs) fragment.getActivity();
        if (fragment.mainActivity != null) {
            fragment.mainActivity.runOnUiThread(new ResponseTask(this.fragment, errorCode, success, result, message, 3));
        }
    }

    @Override
    public void refresh() {
        boolean hasSessionContent = false;
        final DashboardFragment fragment = this.fragment;
        int itemCount = fragment.menuItems.size();
        for (int i = 0; i < itemCount; ++i) {
            MenuItem2 menuItem = (MenuItem2) fragment.menuItems.get(i);
            if (menuItem.actionId.equals(6) || menuItem.actionId.equals(11)) {
                fragment.menuAdapter.removeItem(i);
            }
            if (menuItem.actionId.equals(14)) {
                hasSessionContent = true;
            }
        }
        // True exactly when the two flags differ. For example, warningShown true with no actionId
        // 14 entry triggers a reload, while both being true leaves the menu as it is.
        if ((ActivityMainTabs.warningShown && !hasSessionContent) || (!ActivityMainTabs.warningShown && hasSessionContent)) {
            fragment.loadMenuOrder();
        }
    }
}
