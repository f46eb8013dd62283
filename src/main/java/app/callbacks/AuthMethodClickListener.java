/*
 * Click handler on the authentication settings screen that logs the chosen verification method and
 * opens the matching screen. Mode 0 picks the video screen and any other mode picks the documents
 * screen. The status and full name captured at construction go to the next screen as the "status"
 * and "extra_full_name" extras, and the activity's loading dialog is dismissed after the launch
 * request.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;

public final class AuthMethodClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySettingsAuthentication activity;
    public final int status;
    public final String fullName;

    public AuthMethodClickListener(ActivitySettingsAuthentication activity, int status, String fullName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.status = status;
        this.fullName = fullName;
    }

    @Override
    public final void onClick(View view) {
        String fullName = this.fullName;
        int status = this.status;
        ActivitySettingsAuthentication activity = this.activity;

        // Example: mode 0 logs "authentication_method_video" and targets
        // ActivityAuthenticationVideo, while mode 1 or any other value takes the documents branch
        // with the same two extras.
        switch (this.mode) {
            case 0:
                activity.logItemSelected("authentication_method_video");
                Intent videoIntent = new Intent(activity.currentActivity, ActivityAuthenticationVideo.class);
                videoIntent.putExtra("status", status);
                videoIntent.putExtra("extra_full_name", fullName);
                activity.startActivity(videoIntent);
                // The dialog is dismissed right after startActivity returns, and the new screen
                // starts asynchronously after that.
                activity.loadingDialog.dismiss();
                break;
            default:
                activity.logItemSelected("authentication_method_docs");
                Intent docsIntent = new Intent(activity.currentActivity, ActivityAuthenticationDocs.class);
                docsIntent.putExtra("status", status);
                docsIntent.putExtra("extra_full_name", fullName);
                activity.startActivity(docsIntent);
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
