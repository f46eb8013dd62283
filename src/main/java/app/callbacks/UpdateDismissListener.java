/*
 * Dismiss listener for an update alert. It records the alert's version in the app preferences and,
 * when built with finishOnDismiss, closes the main activity.
 */
package app.callbacks;

import android.content.DialogInterface;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityMainTabs activity;
    public final int version;
    public final boolean finishOnDismiss;

    public UpdateDismissListener(ActivityMainTabs activity, int version, boolean finishOnDismiss) {
        this.activity = activity;
        this.version = version;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        ActivityMainTabs a = this.activity;

        // The version is saved on every dismissal, before any finish. apply writes it
        // asynchronously.
        a.app.preferences.edit().putInt("app_last_update_alert_version", this.version).apply();

        if (this.finishOnDismiss) {
            a.finish();
        }
    }
}
