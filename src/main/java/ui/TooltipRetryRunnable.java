package ui;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class TooltipRetryRunnable implements Runnable {
    public final ActivityMainTabs activity;
    public final View view;
    public final int kind;

    public TooltipRetryRunnable(ActivityMainTabs activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.showTooltipTwo(view);
                break;
            default:
                activity.showTooltipOne(view);
                break;
        }
    }
}
