package app.callbacks;

import common.TabsCallback;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsCallbacks extends TabsCallback {

    public final ActivityMainTabs tabs;

    public MainTabsCallbacks(ActivityMainTabs activityMainTabs) {
        this.tabs = activityMainTabs;
    }


    @Override
    public final void onClose() {

        TabsController controller = tabs.hostRef;

        controller.getClass();

        boolean flag = ActivityMainTabs.isLocked;

        controller.activity.finish();

    }


    @Override
    public final void onReload() {

        ActivityMainTabs activitytabs = tabs;

        activitytabs.showBiometricPrompt(activitytabs.hostRef);

    }


    @Override
    public final void onPause() {

        TabsController controller = tabs.hostRef;

        controller.getClass();

        boolean flag = ActivityMainTabs.isLocked;

        controller.activity.getClass();

    }


}
