/*
 * Reports the result of a login-side request that returns no data. Success shows one message with
 * type 3 and failure another with type 1. Either way requestTime is cleared and loginSessionId is
 * emptied. Both branches of the classId switch do the same.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityProfileLogin;

public final class ProfileLoginRunnable implements Runnable {
    public final int classId;
    public final ActivityProfileLogin val;
    public final boolean success;

    public ProfileLoginRunnable(ActivityProfileLogin activityProfileLogin, boolean bl, int i) {
        this.classId = i;
        this.val = activityProfileLogin;
        this.success = bl;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                ActivityProfileLogin activityProfileLogin = this.val;
                if (this.success) {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887391), 3);
                } else {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                }
                activityProfileLogin.requestTime = false;
                activityProfileLogin.loginSessionId = "";
                return;
            default:
                // The local variable declared in case 0 is in scope here, but its initializer only
                // runs in case 0, so it must be assigned again.
                activityProfileLogin = this.val;
                if (this.success) {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887391), 3);
                } else {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                }
                activityProfileLogin.requestTime = false;
                activityProfileLogin.loginSessionId = "";
        }
    }
}
