/*
 * Dismisses a dialog on click and opens a screen chosen by type. Mode 0 dismisses the host's
 * choiceDialog and starts three activities as a stack: the settings menu, authentication settings,
 * then authentication info for type 1 or documents for any other type. Any other mode needs the
 * host to be ActivityMainTabs; it dismisses that activity's current dialog and launches a profile
 * or account screen through its permissionLauncher.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityProfileEmail;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;

public final class NavigationClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity host;
    public final int type;

    public NavigationClickListener(BaseActivity host, int type, int mode) {
        this.mode = mode;
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        BaseActivity host = this.host;

        switch (mode) {
            case 0:
                host.choiceDialog.dismiss();
                // startActivities builds a back stack from this array, so the last intent is shown
                // and Back returns through authentication settings to the settings menu.
                Intent[] intents = {
                        new Intent(host, ActivitySettingsMenu.class),
                        new Intent(host, ActivitySettingsAuthentication.class),
                        (type == 1)
                            ? new Intent(host, ActivityAuthenticationInfo.class)
                            : new Intent(host, ActivityAuthenticationDocs.class)
                };
                host.startActivities(intents);
                break;

            default: {
                // The cast throws ClassCastException if the host is any other BaseActivity.
                ActivityMainTabs activity = (ActivityMainTabs) host;
                activity.currentDialog.dismiss();

                // Type 1 opens the mobile profile, type 2 the financial account, and any other
                // value the email profile.
                Intent intent = (type != 1)
                        ? ((type != 2)
                            ? new Intent(activity.currentActivity, ActivityProfileEmail.class)
                            : new Intent(activity.currentActivity, ActivityFinancialAccount.class))
                        : new Intent(activity.currentActivity, ActivityProfileMobile.class);

                activity.permissionLauncher.launch(intent);
                break;
            }
        }
    }
}
