/*
 * Serves ActivityProfileMobile both as a response callback and as a back-press handler. Responses
 * are posted to the UI thread as a MobileProfileResultTask carrying success, dataKey and
 * timestamp. Mode 1 uses task mode 0, and other modes use task mode 1. A back press in step 2
 * animates back to step 1 and returns false, while every other step returns true.
 */
package app.callbacks;

import app.network.ResponseCallback;
import telrano.ir.bidarz.activities.ActivityProfileMobile;

public final class ProfileMobileListener implements BackPressHandler, ResponseCallback {
    public final int mode;
    public final ActivityProfileMobile activity;

    public ProfileMobileListener(ActivityProfileMobile target, int mode) {
        this.mode = mode;
        this.activity = target;
    }

    @Override // ResponseCallback.onResponse
    public void onResponse(String dataKey, String timestamp, String signature, boolean success) {
        switch (mode) {
            case 1:
                ActivityProfileMobile mobileProfile2 = this.activity;
                int openOrdersView = ActivityProfileMobile.openOrdersView;
                mobileProfile2.runOnUiThread(new MobileProfileResultTask(mobileProfile2, success, dataKey, timestamp, 0));
                break;
            default:
                ActivityProfileMobile mobileProfile = this.activity;
                mobileProfile.runOnUiThread(new MobileProfileResultTask(mobileProfile, success, dataKey, timestamp, 1));
                break;
        }
    }

    @Override // app.callbacks.BackPressHandler.onBackPressed
    public boolean handleBackPress() {
        ActivityProfileMobile activityProfileMobile = this.activity;
        // Only step 2 is handled here, and the true result hands every other step back to the
        // caller.
        if (activityProfileMobile.step != 2) {
            return true;
        }
        activityProfileMobile.animateOut(activityProfileMobile.firstStepView);
        BaseActivity.animateIn(activityProfileMobile.openOrdersAdapter);
        // Resetting step to 1 makes the next back press return true instead of animating again.
        activityProfileMobile.step = 1;
        return false;
    }
}
