/*
 * Runs on the P2P sell screen after a request finishes, and the mode says which request it was.
 * Each mode checks success first: false shows a fixed string resource. With success, a status
 * equal to "error" shows the message that came back, and any other status, null included, counts
 * as success. Most modes then move the activity to a wizard step through goToStep; some set
 * timeLimit or transferHash, and some finish the activity.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityP2PSell;
import AppGlobals.AppUtils;

public final class SellResultRunnable implements Runnable {
    /**
     * Picks the request being answered; the same three inputs lead to different steps in each
     * mode.
     */
    public final int mode;

    public final ActivityP2PSell activity;
    /**
     * Treated as whether a response arrived; status then separates a reported error from success.
     */
    public final boolean success;
    public final String status;
    public final String message;

    public SellResultRunnable(ActivityP2PSell p2PSell, boolean success, String status, String message, int mode) {
        this.mode = mode;
        this.activity = p2PSell;
        this.success = success;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void run() {
        String message = this.message;
        String status = this.status;
        boolean success = this.success;
        ActivityP2PSell activity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 never changes steps: an error shows the returned message with type 2,
                // success shows a string resource with type 3, and failure shows one with type 1.
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                        return;
                    } else {
                        AppUtils.showMessage(activity.currentActivity, activity.getString(2131887391), 3);
                        return;
                    }
                }
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 1:
                // Mode 1 finishes the activity only on a non-error success and shows a message
                // otherwise.
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        return;
                    }
                    activity.finish();
                    return;
                }
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 2:
                // Modes 2 and 3 both fall back to step 7 on an error or failure, and a success
                // moves to step 8 in mode 2 and to step 9 in mode 3.
                if (success) {
                    if ("error".equals(status)) {
                        activity.goToStep(7, false);
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        return;
                    }
                    activity.goToStep(8, false);
                    return;
                }
                activity.goToStep(7, false);
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 3:
                if (success) {
                    if ("error".equals(status)) {
                        activity.goToStep(7, false);
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        return;
                    }
                    activity.goToStep(9, false);
                    return;
                }
                activity.goToStep(7, false);
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 4:
                // Mode 4 ends on step 6 whatever the outcome, and only a success sets timeLimit to
                // 3600.
                if (success) {
                    if ("error".equals(status)) {
                        activity.goToStep(6, false);
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        return;
                    }
                    activity.timeLimit = 3600;
                    activity.goToStep(6, false);
                    return;
                }
                activity.goToStep(6, false);
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 5:
                if (success) {
                    if ("error".equals(status)) {
                        // In mode 5 an error or failure stays on step 5, and only a success moves
                        // on to step 6.
                        activity.goToStep(5, false);
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        return;
                    }
                    // The limit is transferTime times 60, so a transferTime of 15 gives 900.
                    activity.timeLimit = activity.transferTime * 60;
                    activity.goToStep(6, false);
                    return;
                }
                activity.goToStep(5, false);
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 6:
                if (success) {
                    if ("error".equals(status)) {
                        activity.goToStep(10, false);
                        // Mode 6 shows a returned error message with type 2, but the failure
                        // branch below uses type 1; both go to step 10.
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                        return;
                    }
                    activity.finish();
                    return;
                }
                activity.goToStep(10, false);
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            case 7:
                if (success) {
                    if ("error".equals(status)) {
                        // Mode 7 clears actionButton's tag before returning to step 6, both on an
                        // error and on a failure, while a success goes to step 10.
                        activity.actionButton.setTag("");
                        activity.goToStep(6, false);
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        return;
                    }
                    activity.goToStep(10, false);
                    return;
                }
                activity.actionButton.setTag("");
                activity.goToStep(6, false);
                AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                return;
            // The default case serves every mode above 7. It is the only case that passes true to
            // goToStep and that uses the 2131887388 string on failure, and it shows the message
            // before it changes step.
            default:
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        activity.goToStep(7, true);
                    } else {
                        // A success records "Internal Wallet" as transferHash before it moves to
                        // step 9.
                        activity.transferHash = "Internal Wallet";
                        activity.goToStep(9, false);
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                    activity.goToStep(7, true);
                }
                // This is reached on all three outcomes, so isBusy is cleared whichever branch
                // ran.
                activity.isBusy = false;
                return;
        }
    }
}
