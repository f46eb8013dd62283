/*
 * Runnable that shows a tooltip on ActivityMainTabs anchored to the stored view: action 0 shows
 * the second tooltip and any other code shows the first.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsRunnable implements Runnable {

    public final ActivityMainTabs activity;
    /**
     * Anchor view passed to the tooltip method when the task runs.
     */
    public final View view;
    public final int action;

    public MainTabsRunnable(ActivityMainTabs activity, View view, int action) {
        this.action = action;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {

        View view = this.view;
        ActivityMainTabs activity = this.activity;

        int action = this.action;

        switch (action) {

            case 0:

                boolean tooltipFlag = ActivityMainTabs.splashStarted;
                activity.showTooltipTwo(view);
                break;

            default:

                tooltipFlag = ActivityMainTabs.splashStarted;
                activity.showTooltipOne(view);
                break;

        }
    }
}
