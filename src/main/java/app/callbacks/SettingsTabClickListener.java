/*
 * Click listener for ActivitySettingsTabs, where mode 0 closes the screen and every other mode
 * switches the tab pager to a fixed page.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivitySettingsTabs;

public final class SettingsTabClickListener implements View.OnClickListener {

    public final ActivitySettingsTabs tabs;
    public final int mode;

    public SettingsTabClickListener(ActivitySettingsTabs tabs, int mode) {
        this.mode = mode;
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                final ActivitySettingsTabs activity = this.tabs;
                activity.finish();
                return;
            }
            case 1: {
                final ActivitySettingsTabs activity = this.tabs;
                // Pages run in reverse of the modes: mode 1 opens page 3, mode 2 page 2, mode 3
                // page 1. Any other mode, including 4 or a negative value, opens page 0. Every
                // call passes false as the second argument.
                activity.tabPager.setCurrentItem(3, false);
                return;
            }
            case 2: {
                final ActivitySettingsTabs activity = this.tabs;
                activity.tabPager.setCurrentItem(2, false);
                return;
            }
            case 3: {
                final ActivitySettingsTabs activity = this.tabs;
                activity.tabPager.setCurrentItem(1, false);
                return;
            }
            default: {
                final ActivitySettingsTabs activity = this.tabs;
                activity.tabPager.setCurrentItem(0, false);
            }
        }
    }
}
