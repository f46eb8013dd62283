/*
 * Callback for the main tabbed screen that handles network responses, back presses and the result
 * of a launched activity. Responses are posted to the UI thread as a ResponseTask2 with tag 5. On
 * back press it finds the first visible fragment and, by its type, steps back inside it, switches
 * the main screen to tab 2, or returns true to the caller. A result code of -1 shows a toast.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;

import telrano.ir.bidarz.activities.ActivityMainTabs;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import sellTab.BaseFragment;
import app.network.ResponseCallback;

public final class MainTabsCallback implements ResponseCallback, BackPressHandler, ActivityResultCallback<ActivityResult> {
    public final ActivityMainTabs activity;

    public MainTabsCallback(ActivityMainTabs activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str, String str2, String str3, boolean z) {
        Activity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new ResponseTask2(activity, z, str3, str2, 5));
    }

    @Override
    public final boolean handleBackPress() {
        ActivityMainTabs activityMainTabs = this.activity;
        Iterator iterator = activityMainTabs.getSupportFragmentManager().getFragments().iterator();
        BaseFragment visibleFragment = null;

        // Find the first added, shown fragment whose view is attached and visible.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            // The cast requires every fragment in the manager to be a BaseFragment; any other
            // fragment type would throw ClassCastException here.
            BaseFragment fragment = (BaseFragment) iterator.next();

            if (fragment.isAdded() && !fragment.isHidden()) {
                View view = fragment.view;
                if (view != null) {
                    if (view.getWindowToken() != null) {
                        // 0 is View.VISIBLE, so INVISIBLE or GONE fragments are skipped.
                        if (fragment.view.getVisibility() == 0) {
                            visibleFragment = fragment;
                            break;
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            } else {
                continue;
            }
        }
        // If no fragment qualifies, visibleFragment stays null. Null fails every instanceof test
        // and reaches the branch that selects tab 2.
        if (visibleFragment instanceof TradeWizardFragment) {
            TradeWizardFragment tradeWizardFragment = (TradeWizardFragment) visibleFragment;
            int i = tradeWizardFragment.currentTab;
            // Example: on the wizard's second tab (currentTab 1), back returns to tab 0; on tab 0
            // it leaves the wizard by switching the main screen to tab 2. Both cases return false.
            if (i > 0) {
                tradeWizardFragment.selectTab(0, true);
            } else {
                activityMainTabs.selectTab(2);
            }
        } else if (visibleFragment instanceof DashboardFragment) {
            DashboardFragment dashboardFragment = (DashboardFragment) visibleFragment;
            // With more than eight menu items, edit mode is turned off and false is returned. With
            // eight or fewer, nothing changes and true is returned.
            if (dashboardFragment.menuItems.size() > 8) {
                dashboardFragment.setEditMode(false);
            } else {
                return true;
            }
        } else if (!(visibleFragment instanceof OrdersListFragment)) {
            activityMainTabs.selectTab(2);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult result = obj;
        ActivityMainTabs activity = this.activity;
        int i2 = result.getResultCode();
        // -1 equals Activity.RESULT_OK; other result codes show nothing.
        if (i2 == -1) {
            AppGlobals.AppUtils.showToast(activity, activity.getString(2131887391), 3);
            return;
        }
        result.toString();
    }
}
