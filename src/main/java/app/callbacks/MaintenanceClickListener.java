/*
 * Handles clicks on the maintenance screen. Mode 1 opens the activity's linkUrl through a chooser,
 * and mode 0 or any other value closes the screen.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityUnderMaintenance;

public final class MaintenanceClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityUnderMaintenance activity;

    public MaintenanceClickListener(ActivityUnderMaintenance activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUnderMaintenance activityUnderMaintenance = this.activity;
        switch (this.mode) {
            case 0:
                activityUnderMaintenance.finish();
                return;
            case 1:
                // Uri.parse does not check the string, so whatever linkUrl holds is passed on to
                // the chooser.
                activityUnderMaintenance.openUriChooser(Uri.parse(activityUnderMaintenance.linkUrl));
                return;
            default:
                activityUnderMaintenance.finish();
                return;
        }
    }
}
