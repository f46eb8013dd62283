package common;

import android.view.View;
import telrano.ir.bidarz.activities.ActivityOTCBuy;

import ui.UiUtils;

public final class UiRunnable implements Runnable {
    public final ActivityOTCBuy activity;
    public final int kind;

    public UiRunnable(ActivityOTCBuy activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActivityOTCBuy activity = this.activity;
        switch (kind) {
            case 0:
                if (activity.remainingSeconds < 1) {
                    activity.ticker.stop();
                    activity.runOnUiThread(new UiRunnable(activity, 2));
                } else {
                    activity.remainingSeconds = activity.remainingSeconds - 1;
                    activity.runOnUiThread(new UiRunnable(activity, 3));
                }
                break;
            case 1:
                if (activity.reloadSeconds < 1) {
                    activity.ticker.stop();
                    activity.runOnUiThread(new UiRunnable(activity, 5));
                } else {
                    activity.reloadSeconds = activity.reloadSeconds - 1;
                    activity.runOnUiThread(new UiRunnable(activity, 6));
                }
                break;
            case 2:
                activity.resetState();
                activity.goToStep(0, false);
                break;
            case 3:
                activity.textRemainingTime.setText(UiUtils.formatSeconds(activity.remainingSeconds));
                break;
            case 4:
                activity.goToStep(0, false);
                break;
            case 5:
                activity.buttonReload.setVisibility(View.VISIBLE);
                activity.textReloadTime.setVisibility(View.GONE);
                break;
            case 6:
                activity.textReloadTime.setText(UiUtils.formatSeconds(activity.reloadSeconds));
                break;
            default:
                activity.makeButtonViewBusy(activity.buttonNext);
                break;
        }
    }
}
