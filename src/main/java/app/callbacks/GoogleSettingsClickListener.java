/*
 * Handles clicks on the two settings buttons of SettingsTabFragment. Mode 0 and every other mode
 * build the same intent for ActivitySettingsGoogle and start it through the fragment's
 * activityLauncher, so the result returns to the callback the fragment registered. It reads
 * settingsActivity and activityLauncher, which are set only once the fragment's onViewCreated has
 * run.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivitySettingsGoogle;

public final class GoogleSettingsClickListener implements View.OnClickListener {

    public final int mode;

    public final SettingsTabFragment fragment;

    public GoogleSettingsClickListener(SettingsTabFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SettingsTabFragment fragment;
        switch (mode) {
            case 0: {
                fragment = this.fragment;
                Intent intent = new Intent(fragment.settingsActivity, ActivitySettingsGoogle.class);
                fragment.activityLauncher.launch(intent);
                break;
            }
            default:
                fragment = this.fragment;
                Intent intent = new Intent(fragment.settingsActivity, ActivitySettingsGoogle.class);
                fragment.activityLauncher.launch(intent);
                break;
        }
    }
}
