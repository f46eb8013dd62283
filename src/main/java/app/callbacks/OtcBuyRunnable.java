/*
 * Applies the result of a request in the OTC buy flow to the activity; the mode chosen at
 * construction selects which request's outcome is handled. Each branch first checks the success
 * flag, where false shows the generic network error. It then checks for a resultType of "error",
 * which shows the server message, and otherwise finishes, advances or does nothing. Modes 1 and 2
 * drive the activity's step sequence through goToStep.
 */
package app.callbacks;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCBuy;

public final class OtcBuyRunnable implements Runnable {
    public final int mode;
    public final ActivityOTCBuy activity;
    public final boolean success;
    public final String resultType;
    public final String message;

    /**
     * The mode comes last in the argument list, after the activity and the three result values.
     */
    public OtcBuyRunnable(ActivityOTCBuy activityOTCBuy, boolean success, String resultType, String message, int i) {
        this.mode = i;
        this.activity = activityOTCBuy;
        this.success = success;
        this.resultType = resultType;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message = this.message;
        String resultType = this.resultType;
        boolean success = this.success;
        ActivityOTCBuy activityOTCBuy = this.activity;
        switch (this.mode) {
            case 0:
                // "error".equals(resultType) is null-safe, so a null resultType counts as success
                // here and the activity finishes.
                if (success) {
                    if ("error".equals(resultType)) {
                        AppUtils.showMessage(activityOTCBuy.currentActivity, message, 1);
                        return;
                    } else {
                        activityOTCBuy.finish();
                        return;
                    }
                }
                AppUtils.showMessage(activityOTCBuy.currentActivity, activityOTCBuy.getString(R.string.network_connection_error), 1);
                return;
            case 1:
                // On a failed or rejected request, mode 1 keeps the activity on step 3 before
                // showing the message.
                if (!success) {
                    activityOTCBuy.goToStep(3, false);
                    AppUtils.showMessage(activityOTCBuy.currentActivity, activityOTCBuy.getString(R.string.network_connection_error), 1);
                    return;
                } else if ("error".equals(resultType)) {
                    activityOTCBuy.goToStep(3, false);

                    AppUtils.showMessage(activityOTCBuy.currentActivity, message, 1);
                    return;
                } else {
                    // Before step 4 is shown, wallet type 1 replaces the address with the release
                    // tip label string. An empty tag is replaced with the no-label string, so
                    // later steps see these texts in place of the raw values.
                    if (activityOTCBuy.walletType == 1) {
                        activityOTCBuy.walletAddress = activityOTCBuy.getString(R.string.release_tip_label);
                    }
                    if ("".equals(activityOTCBuy.walletTag)) {
                        activityOTCBuy.walletTag = activityOTCBuy.getString(R.string.no_label);
                    }
                    activityOTCBuy.goToStep(4, false);
                    return;
                }
            case 2:
                // Mode 2 sets step 2 on failure or error and step 3 on success.
                if (!success) {
                    activityOTCBuy.goToStep(2, false);
                    AppUtils.showMessage(activityOTCBuy.currentActivity, activityOTCBuy.getString(R.string.network_connection_error), 1);
                    return;
                } else if ("error".equals(resultType)) {
                    activityOTCBuy.goToStep(2, false);

                    AppUtils.showMessage(activityOTCBuy.currentActivity, message, 1);
                    return;
                } else {
                    activityOTCBuy.goToStep(3, false);
                    return;
                }
            default:
                // On success without an error result nothing happens; only failures and error
                // results produce a message.
                if (success) {
                    if ("error".equals(resultType)) {
                        AppUtils.showMessage(activityOTCBuy.currentActivity, message, 1);
                        return;
                    }
                    return;
                }
                AppUtils.showMessage(activityOTCBuy.currentActivity, activityOTCBuy.getString(R.string.network_connection_error), 1);
                return;
        }
    }
}
