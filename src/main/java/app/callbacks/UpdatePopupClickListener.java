/*
 * Click handler for popups in the main tabs activity. Mode 0 accepts an update: it dismisses the
 * dialog, logs the choice, opens the link and finishes the activity. Mode 1 only opens the link
 * and leaves the dialog up. Other modes dismiss the dialog and remember it in the preferences.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class UpdatePopupClickListener implements View.OnClickListener {
    public final ActivityMainTabs activity;
    public final String url;
    public final int mode;

    public UpdatePopupClickListener(ActivityMainTabs activityMainTabs, String url, int n) {
        this.mode = n;
        this.activity = activityMainTabs;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        String url = this.url;
        ActivityMainTabs activity = this.activity;
        switch (this.mode) {
            case 0: {
                activity.currentDialog.dismiss();
                activity.logItemSelected("app_update_popup_accept");
                // The activity finishes only after the link has been handed over.
                activity.openUriChooser(Uri.parse(url));
                activity.finish();
                return;
            }
            case 1: {
                activity.openUriChooser(Uri.parse(url));
                return;
            }
            default:
                break;
        }
        activity.currentDialog.dismiss();
        // The key is per link: a url of X gives "app_informative_dialog_X". Each link is therefore
        // remembered separately.
        activity.app.preferences.edit().putBoolean("app_informative_dialog_" + url, true).apply();
    }
}
