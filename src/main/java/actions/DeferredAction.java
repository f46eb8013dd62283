package actions;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class DeferredAction implements Runnable {

    public final int kind;

    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void applySelection(String selection) {
        ActivityMainTabs activity = (ActivityMainTabs) this.target;
        if ("on".equals(selection)) {
            activity.app.preferences.edit().putBoolean("app_vpn_warning_visited", true).apply();
        }
    }

    @Override
    public final void run() {
        ActivityMainTabs activity = (ActivityMainTabs) this.target;
        activity.currentDialog = null;
    }
}
