/*
 * Builds a four-page pager whose fragment classes depend on type: type 0 gives image and banner
 * pages, and any other type gives settings pages. The shared pendingData field feeds both
 * branches. The last type-0 page receives it as a ProfileLoginCallback, while every page of the
 * other branch receives it as a String argument. Set pendingData before any pages are created.
 */
package app.ui.holder;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.callbacks.BannerFragment;
import app.callbacks.ImageFragment;
import app.callbacks.ImageFragment2;
import app.callbacks.ImageFragmentAlt;
import app.callbacks.ProfileLoginCallback;
import app.callbacks.SecuritySettingsFragment;
import app.callbacks.SettingsNotificationsFragment;
import app.callbacks.SettingsTabFragment;
import app.callbacks.SettingsTabsFragment;
import headerLabel.BasePagerAdapter;
import sellTab.BaseFragment;
import androidx.fragment.app.FragmentManager;

public final class SettingsPagerAdapter extends BasePagerAdapter {

    public final int type;
    /**
     * Its runtime type must match the branch that reads it, or the cast throws ClassCastException;
     * null passes either cast.
     */
    public Object pendingData;

    public SettingsPagerAdapter(FragmentManager fm, Lifecycle lifecycle, int i) {
        super(fm, lifecycle);
        this.type = i;
    }

    @Override
    public final int getItemCount() {
        // Both branches return 4, so the page count does not depend on type.
        switch (type) {
            case 0:
                return 4;
            default:
                return 4;
        }
    }

    @Override
    public final BaseFragment createFragment(int i) {

        BaseFragment fragment;

        switch (type) {
            case 0:

                switch (i) {
                    case 0:
                        fragment = new BannerFragment();
                        break;
                    case 1:
                        fragment = new ImageFragment();
                        break;
                    case 2:
                        fragment = new ImageFragmentAlt();
                        break;
                    default:
                        fragment = new ImageFragment2();
                        ((ImageFragment2) fragment).helper = (ProfileLoginCallback) pendingData;

                        break;
                }

                // These pages take no arguments
                return fragment;
            default:

                switch (i) {
                    case 0:
                        fragment = new SettingsNotificationsFragment();
                        break;
                    case 1:
                        fragment = new SecuritySettingsFragment();
                        break;
                    case 2:
                        fragment = new SettingsTabFragment();
                        break;
                    default:
                        fragment = new SettingsTabsFragment();
                        break;
                }

                break;
        }

        // Only non-zero types reach this point, and each settings page gets pendingData under
        // arg_settings_data.
        Bundle bundle = new Bundle();
        bundle.putString("arg_settings_data", (String) pendingData);
        fragment.setArguments(bundle);

        return fragment;
    }
}
