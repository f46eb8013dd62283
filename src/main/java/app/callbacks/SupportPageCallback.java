package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivitySupportOnline;

public final class SupportPageCallback {
    public final ActivitySupportOnline activity;

    public SupportPageCallback(ActivitySupportOnline activity) {
        this.activity = activity;
    }

    public final void onPageFinished(String url) {
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    public final void onPageFailed() {
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.runOnUiThread(new SupportOnlineRunnable(new ActivityHolder2(this.activity), 0));
    }
}
