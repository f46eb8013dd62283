/*
 * One callback object for a sell-history screen, acting as refresh listener, image callback and
 * response callback, with the action code choosing how responses are handled. Reaching the end of
 * the list starts a filtered fetch guarded by the activity's isBusy flag. That fetch passes a new
 * instance with action 2 to receive the result. Results and loaded images are handed to the UI
 * thread as runnables rather than touching views here.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.network.ImageCallback;
import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;

public final class P2PSellCallback implements RefreshListener, ImageCallback, ResponseCallback {

    public final int action;
    public final ActivityP2PHistorySellSub activity;

    public P2PSellCallback(ActivityP2PHistorySellSub activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(String link, boolean shouldResize) {
        Activity main = this.activity;

        // Build the bitmap and show it on the UI thread
        if (null != link) {
            // The bitmap is built on the calling thread and only its display is posted to the UI
            // thread; a null link leaves the image unchanged.
            Bitmap image = AppGlobals.AppUtils.loadBitmap(250, main, link);
            main.runOnUiThread(new DispatchRunnable(14, main, image));
        }
    }

    @Override
    public void onLoadMore() {
        ActivityP2PHistorySellSub main = this.activity;
        // isBusy is set before the request, so further calls do nothing while it stays true.
        if ( !main.isBusy ) {
            main.isBusy = true;

            main.items.size();
            main.loadingView.setVisibility(View.VISIBLE);
            main.emptyView.setVisibility(View.GONE);

            main.viewModel.fetchFiltered(1, main.pageNumber, 0, new P2PSellCallback(main, 2));
        }
    }

    @Override
    public void onResult(String requestTag, String messageTitle, String messageBody, boolean isSuccessful) {
        switch (this.action) {
            // Action 2 is the instance created by onLoadMore, so page results go through
            // ResponseTask3 with code 11; any other action uses ResponseTask2.
            case 2:
                Activity context = this.activity;
                context.runOnUiThread( new ResponseTask3(context, isSuccessful,
                        requestTag, messageTitle, messageBody, 11) );
                break;
            default:
                this.activity.runOnUiThread(new ResponseTask2(this.activity, isSuccessful, messageBody, requestTag, messageTitle));
                break;
        }
    }
}
