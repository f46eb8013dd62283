/*
 * Receives network and image results for the wallet details screen and posts UI work to the
 * activity's UI thread. In onResult the mode selects the runnable: modes 0, 1 and 3 post a
 * WalletDetailsUpdater with the full response, mode 4 posts a ShowMessageRunnable that gets none
 * of the result, and mode 2 or any unknown mode posts a FinancialTabsUiTask in mode 14. In
 * onImageLoaded, mode 2 and all other modes decode the string into a bitmap with different display
 * modes.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityWalletDetails;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;

public final class WalletDetailsCallbacks implements ResponseCallback, ImageCallback {
    /**
     * Both callback methods read this, so one instance serves one role.
     */
    public final int mode;

    public final ActivityWalletDetails activity;

    public WalletDetailsCallbacks(ActivityWalletDetails activityWalletDetails, int i) {
        this.mode = i;
        this.activity = activityWalletDetails;
    }

    @Override
    public final void onResult(String statusCode, String statusMessage, String responseData, boolean success) {
        switch (mode) {
            case 0:
                ActivityWalletDetails activity = this.activity;
                activity.runOnUiThread(new WalletDetailsUpdater(activity, success, statusCode, statusMessage, responseData, 0));
                return;
            case 1:
                ActivityWalletDetails activity_1 = this.activity;
                // The modes do not match: callback mode 1 posts updater mode 2, and callback mode
                // 3 (below) posts updater mode 1.
                activity_1.runOnUiThread(new WalletDetailsUpdater(activity_1, success, statusCode, statusMessage, responseData, 2));
                return;
            case 2:
            // Case 2 and the default share a break to the code after the switch instead of
            // returning.
            default:
                break;
            case 3:
                ActivityWalletDetails activity_2 = this.activity;
                activity_2.runOnUiThread(new WalletDetailsUpdater(activity_2, success, statusCode, statusMessage, responseData, 1));
                return;
            case 4:
                ActivityWalletDetails activity_3 = this.activity;
                activity_3.runOnUiThread(new ShowMessageRunnable(activity_3, 0));
                return;
        }

        ActivityWalletDetails activity_4 = this.activity;
        // This path passes success, status code and message, but not responseData.
        activity_4.runOnUiThread(new FinancialTabsUiTask(activity_4, success, statusCode, statusMessage, 14));
    }

    /**
     * retried is never read, so a retried load is handled like a first load.
     */
    @Override
    public final void onImageLoaded(String str, boolean retried) {
        ActivityWalletDetails activityWalletDetails = this.activity;
        switch (mode) {
            case 2:
                // A null string posts nothing, so the display stays unchanged.
                if (str != null) {
                    // 250 and the activity go to createBitmap together with the string, and the
                    // resulting bitmap is shown with display mode 0.
                    activityWalletDetails.runOnUiThread(new BitmapDisplayRunnable(activityWalletDetails, AppUtils.createBitmap(250, activityWalletDetails, str), 0));
                    break;
                }
                break;
            // Every mode except 2 takes this branch and uses display mode 1.
            default:
                if (str != null) {
                    activityWalletDetails.runOnUiThread(new BitmapDisplayRunnable(activityWalletDetails, AppUtils.createBitmap(250, activityWalletDetails, str), 1));
                    break;
                }
                break;
        }
    }
}
