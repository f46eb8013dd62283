package app.toast;

import android.app.Activity;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String message;
    public final boolean success;

    public ToastRunnable(int kind, Activity activity, String message, boolean success) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
        this.success = success;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppUtils.showToast(activity, message, 1);
                break;
            default:
                ((ActivityTradesCharts) activity).loading = false;
                AppUtils.showMessage(activity, message, success ? 2 : 1);
                break;
        }
    }
}
