/*
 * Relays a support request's response to a SupportInfoTask run on the VIP support activity's UI
 * thread.
 */
package app.callbacks;

import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivitySupportVIP;

public final class SupportVipCallback implements ResponseCallback {
    public final int mode;
    public final ActivitySupportVIP vipActivity;

    public SupportVipCallback(ActivitySupportVIP vipActivity, int mode) {
        this.mode = mode;
        this.vipActivity = vipActivity;
    }

    @Override
    public final void onResponse(String response, String message, String data, boolean success) {
        // Mode 0 creates the task with mode 0 and any other mode creates it with 1; all four
        // response values are passed on unchanged.
        switch (mode) {
            case 0:
                ActivitySupportVIP vip = this.vipActivity;
                vip.runOnUiThread(new SupportInfoTask(vip, success, response, message, data, 0));
                break;
            default:
                ActivitySupportVIP vip2 = this.vipActivity;
                vip2.runOnUiThread(new SupportInfoTask(vip2, success, response, message, data, 1));
                break;
        }
    }
}
