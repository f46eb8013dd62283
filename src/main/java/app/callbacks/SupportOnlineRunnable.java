/*
 * Runs one UI step for the online support screen through the holder's target. Mode 0 shows a fixed
 * string message with type 1, and any other mode hides the loading layout.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.activities.ActivitySupportOnline;
import AppGlobals.AppUtils;

public final class SupportOnlineRunnable implements Runnable {
    public final int mode;

    public final ActivityHolder2 holder;

    public SupportOnlineRunnable(ActivityHolder2 activityHolder2, int i) {
        this.mode = i;
        this.holder = activityHolder2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The target is cast to ActivitySupportOnline; any other type throws
                // ClassCastException here.
                ActivitySupportOnline activitySupportOnline = (ActivitySupportOnline) this.holder.target;
                AppUtils.showMessage(activitySupportOnline.currentActivity, activitySupportOnline.getString(2131887392), 1);
                return;
            // Covers every mode except 0 and hides loadingLayout with GONE.
            default:
                ((ActivitySupportOnline) this.holder.target).loadingLayout.setVisibility(View.GONE);
                return;
        }
    }
}
