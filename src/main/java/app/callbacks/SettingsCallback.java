/*
 * Response callback for the settings menu. It forwards each reply's response, message, error and
 * success flag to a VersionCheckRunnable run on the UI thread, handing its own mode on. Mode 0
 * forwards the reply unchanged, while other modes also hide extraSection first.
 */
package app.callbacks;

import android.view.View;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivitySettingsMenu;

public final class SettingsCallback implements ResponseCallback {

    public final ActivitySettingsMenu activity;
    public final int mode;

    public SettingsCallback(ActivitySettingsMenu activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, String message, String error, boolean success) {
        switch (this.mode) {
            case 0: {
                ActivitySettingsMenu activity = this.activity;
                activity.runOnUiThread(new VersionCheckRunnable(activity, success, response, message, error, 0));
                break;
            }
            default: {
                ActivitySettingsMenu activity = this.activity;
                // The section is hidden here in onResponse, on the thread that delivers the reply,
                // before the runnable is posted.
                activity.extraSection.setVisibility(View.GONE);
                activity.runOnUiThread(new VersionCheckRunnable(activity, success, response, message, error, 1));
                break;
            }
        }
    }
}
