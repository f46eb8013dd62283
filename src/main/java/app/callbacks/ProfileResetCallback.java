/*
 * Serves the profile reset screen in two roles. As a network callback it routes each response to
 * the UI thread; as a back-press handler it steps the screen's panels back. Mode 0 clears sellTab
 * and runs ProfileResetTask in mode 1. Mode 2 also passes the response body, to a ResponseTask3.
 * Any other mode runs ProfileResetTask in mode 0.
 */
package app.callbacks;

import android.app.Activity;

import telrano.ir.bidarz.activities.ActivityProfileReset;

public final class ProfileResetCallback implements app.network.ResponseCallback, BackPressHandler {

    public final int mode;
    public final ActivityProfileReset owner;

    public ProfileResetCallback(ActivityProfileReset activityProfileReset, int mode) {
        this.mode = mode;
        this.owner = activityProfileReset;
    }

    @Override
    public void onResponse(String str, String str2, String str3, boolean z) {
        switch (mode) {
            case 0: {
                ActivityProfileReset activityProfileReset = owner;
                activityProfileReset.sellTab = "";
                activityProfileReset.runOnUiThread(new ProfileResetTask(activityProfileReset, z, str, str2, 1));
                return;
            }
            case 2: {
                Activity activity = owner;
                activity.runOnUiThread(new ResponseTask3(activity, z, str, str2, str3, 14));
                return;
            }
            default: {
                ActivityProfileReset activityProfileReset = owner;
                activityProfileReset.runOnUiThread(new ProfileResetTask(activityProfileReset, z, str, str2, 0));
                return;
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        if (owner.currentStep == 2) {
            owner.animateOut(owner.inputPanel);
            BaseActivity.animateIn(owner.startPanel);
            owner.currentStep = 1;
            return false;
        }
        return true;
    }
}
