/*
 * Saves under "app_last_update_alert_version" the alert version this listener was created with,
 * however the settings dialog is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import telrano.ir.bidarz.activities.ActivitySettingsMenu;

public final class SettingsMenuDismissListener implements DialogInterface.OnDismissListener {

    public final ActivitySettingsMenu activity;
    public final int alertVersion;

    public SettingsMenuDismissListener(ActivitySettingsMenu activity, int alertVersion) {
        this.activity = activity;
        this.alertVersion = alertVersion;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {


        SharedPreferences.Editor editor = activity.app.preferences.edit();
        // apply() updates preferences in memory at once and writes to disk in the background.
        editor.putInt("app_last_update_alert_version", alertVersion).apply();
    }
}
