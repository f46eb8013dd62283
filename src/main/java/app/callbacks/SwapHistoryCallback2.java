/*
 * Image-load callback for one row of the swap history list. When a non-null path arrives, it posts
 * a SwapHistoryUpdateTask carrying the stored index and path to the owner's activity UI thread,
 * passing 0 for mode 0 and 1 otherwise.
 */
package app.callbacks;

import app.network.ImageCallback;

import telrano.ir.bidarz.activities.ActivitySwapHistory;

public final class SwapHistoryCallback2 implements ImageCallback {
    public final int mode;
    public final CallbackAdapter owner;
    public final int index;


    public SwapHistoryCallback2(CallbackAdapter callbackAdapter, int i, int i2) {
        mode = i2;
        owner = callbackAdapter;
        index = i;
    }


    @Override
    public final void onImageLoaded(String imagePath, boolean success) {
        switch (mode) {
            case 0:
                CallbackAdapter callbackAdapter7 = owner;
                int imageIndex7 = index;
                // A null path posts nothing. The cast requires owner.target to be an
                // ActivitySwapHistory, otherwise a ClassCastException is thrown.
                if (imagePath != null) {
                    ((ActivitySwapHistory) callbackAdapter7.target).currentActivity.runOnUiThread(new SwapHistoryUpdateTask(callbackAdapter7, imageIndex7, imagePath, 0));
                    return;
                }
                return;
            default:
                CallbackAdapter callbackAdapter8 = owner;
                int imageIndex8 = index;
                if (imagePath != null) {
                    ((ActivitySwapHistory) callbackAdapter8.target).currentActivity.runOnUiThread(new SwapHistoryUpdateTask(callbackAdapter8, imageIndex8, imagePath, 1));
                    return;
                }
                return;
        }
    }
}
