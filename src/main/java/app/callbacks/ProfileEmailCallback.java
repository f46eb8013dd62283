/*
 * Network and back-press callback for the profile email screen. A reply is passed to
 * ProfileEmailResultTask on the UI thread, using mode 1 when this callback's mode is 1 and mode 0
 * for any other mode; the body is dropped.
 */
package app.callbacks;

import app.network.ResponseCallback;
import telrano.ir.bidarz.activities.ActivityProfileEmail;

public final class ProfileEmailCallback implements BackPressHandler, ResponseCallback
{
    public final int mode;
    public final ActivityProfileEmail activity;

    public ProfileEmailCallback(final ActivityProfileEmail activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(final String status, final String message, final String body, final boolean success) {
        switch (this.mode)
        {
            case 1:
            {
                final ActivityProfileEmail activity = this.activity;
                activity.runOnUiThread(new ProfileEmailResultTask(activity, success, status, message, 1));
                return;
            }
            default:
            {
                final ActivityProfileEmail activity = this.activity;
                activity.runOnUiThread(new ProfileEmailResultTask(activity, success, status, message, 0));
                return;
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        final ActivityProfileEmail activity = this.activity;
        // At step 2, a back press swaps the edit panel out for the view panel, goes back to step 1
        // and returns false. At any other step it returns true without changing anything.
        if (activity.step == 2) {
            activity.animateOut(activity.editPanel);
            ViewUtils.animateIn(activity.viewPanel);
            activity.step = 1;
            return false;
        }
        return true;
    }
}
