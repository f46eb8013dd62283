/*
 * Hands responses for SettingsNotificationsFragment to the UI thread. Mode 0 posts ResponseTask2
 * with code 18 and no data. Any other mode, such as the 1 used for the notification list, posts
 * ResponseTask with the data and code 6.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import app.network.ResponseCallback;

public final class SettingsTabsCallback implements ResponseCallback {

    public final int mode;
    public final SettingsNotificationsFragment fragment;

    public SettingsTabsCallback(SettingsNotificationsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String result, String message, String data, boolean success) {
        switch (mode) {
            case 0: {
                SettingsNotificationsFragment fragment = this.fragment;
                // The host is read again on each reply and stored on the fragment. If the fragment
                // has no host activity, the response is dropped.
                ActivitySettingsTabs activity = (ActivitySettingsTabs) fragment.getHostActivity();
                fragment.tabsActivity = activity;
                if (activity != null) {
                    activity.runOnUiThread(new ResponseTask2(fragment, success, result, message, 18));
                    return;
                }
                return;
            }

            default: {
                SettingsNotificationsFragment fragment = this.fragment;
                ActivitySettingsTabs activity = (ActivitySettingsTabs) fragment.getHostActivity();
                fragment.tabsActivity = activity;
                if (activity != null) {
                    activity.runOnUiThread(new ResponseTask(fragment, success, result, message, data, 6));
                    return;
                }
                return;
            }
        }
    }
}
