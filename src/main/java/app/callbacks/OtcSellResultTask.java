/*
 * Applies the outcome of an OTC sell request to its activity. success is false when no usable
 * reply came back, and a status of "error" marks a reply whose message text is shown to the user.
 * kind picks the flow: kind 0 closes the screen on acceptance, while any other kind moves the step
 * view and falls back to step 2 on any failure.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityOTCSell;

import AppGlobals.AppUtils;

public final class OtcSellResultTask implements Runnable {

    public final int kind;
    public final ActivityOTCSell sell;
    public final boolean success;
    public final String status;
    public final String message;

    public OtcSellResultTask(ActivityOTCSell aSell, boolean argSuccess, String argStatus, String argMessage, int argKind) {
        kind = argKind;
        sell = aSell;
        success = argSuccess;
        status = argStatus;
        message = argMessage;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0 :
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(sell.currentActivity, message, 1);
                    } else {
                        sell.finish();
                    }
                } else {
                    // When success is false, message is not used and a fixed string resource is
                    // shown instead.
                    AppUtils.showToast(sell.currentActivity, sell.getString(2131887387), 1);
                }
                break;
            default :
                if (success) {
                    if ("error".equals(status)) {
                        sell.showStep(2, false);
                        AppUtils.showToast(sell.currentActivity, message, 1);
                    } else {
                        sell.orderStatus = 3;
                        sell.showStep(Math.min(3, 3), false);
                    }
                } else {
                    sell.showStep(2, false);
                    AppUtils.showToast(sell.currentActivity, sell.getString(2131887387), 1);
                }
        }
    }
}
