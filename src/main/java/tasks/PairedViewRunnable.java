package tasks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class PairedViewRunnable implements Runnable {

    public final ActivityMainTabs activity;

    public final View first;

    public final View second;

    public final int kind;

    public PairedViewRunnable(ActivityMainTabs activity, View first, View second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            this.activity.showTwoTooltips(this.first, this.second);
        }
    }
}
