/*
 * Applies a profile reset response to the screen on the UI thread, and always clears
 * requestInFlight at the end so the next request can go out. Mode 0 decides between done and
 * retry: success without an error shows donePanel and moves to step 3. Otherwise a message is
 * shown and inputPanel returns. Any other mode shows a message on failure or server error, and
 * brings back startPanel in every case.
 */
package app.callbacks;

import android.app.Activity;

import telrano.ir.bidarz.activities.ActivityProfileReset;

public final class ProfileResetTask implements Runnable {

	public final int mode;
    public final ActivityProfileReset owner;
    public final boolean success;
    public final String error;
    public final String message;


    public ProfileResetTask(ActivityProfileReset activity, boolean success, String error, String message, int i) {
		this.mode = i;

		this.owner = activity;
        this.success = success;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
		if(mode!=0){
			int defaultFlag = ActivityProfileReset.PROFILE_RESET_DEFAULT_FLAG;

			String str = this.error;
			String str2 = this.message;

			ActivityProfileReset profileResetActivity = this.owner;
			if (this.success) {
				profileResetActivity.getClass();
				// A success without "error" shows nothing here, but the start panel still appears
				// below.
				if ("error".equals(str)) {
					AppGlobals.AppUtils.showMessage(profileResetActivity.currentActivity, str2, 1);
				}
			} else {
				AppGlobals.AppUtils.showMessage(profileResetActivity.currentActivity, profileResetActivity.getString(2131887387), 1);
			}
			BaseActivity.animateIn(profileResetActivity.startPanel);
			profileResetActivity.requestInFlight = false;
		}else{

			String error = this.error;
			String message = this.message;

			ActivityProfileReset profileResetActivity = this.owner;
			if (this.success) {
				if ("error".equals(error)) {
					AppGlobals.AppUtils.showMessage(profileResetActivity.currentActivity, message, 1);
					BaseActivity.animateIn(profileResetActivity.inputPanel);
				} else {
					BaseActivity.animateIn(profileResetActivity.donePanel);
					profileResetActivity.currentStep = 3;
				}
			} else {
				// Transport failure here uses a different message string from the other mode's
				// failure case.
				Activity activity = profileResetActivity.currentActivity;
				String string = profileResetActivity.getString(2131887388);

				AppGlobals.AppUtils.showMessage(activity, string, 1);
				BaseActivity.animateIn(profileResetActivity.inputPanel);
			}
			profileResetActivity.requestInFlight = false;
		}
    }
}
