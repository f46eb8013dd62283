/*
 * Receives network responses and moves the handling to the UI thread by posting a
 * CurrencyToggleRunnable on the target activity, passing success, id, flag and timestamp. Mode 0
 * posts runnable mode 1 and mode 1 posts runnable mode 0, both on ActivityCurrencies. Any other
 * mode posts runnable mode 2 on ActivityP2PChats.
 */
package app.callbacks;

import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityP2PChats;

public final class CurrencyCallbacks implements ResponseCallback {
    public final int mode;
    /**
     * The runtime type of the target must match the mode, or the cast in onResponse throws
     * ClassCastException.
     */
    public final BaseActivity target;
    public final int id;
    public final boolean flag;

    public CurrencyCallbacks(BaseActivity target, int id, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final void onResponse(String dataKey, String timestamp, String path, boolean success) {
        BaseActivity baseActivity = this.target;
        switch (mode) {
            case 0:
                ActivityCurrencies act2 = (ActivityCurrencies) baseActivity;
                act2.runOnUiThread(new CurrencyToggleRunnable(act2, success, id, flag, timestamp, 1));
                break;
            case 1:
                ActivityCurrencies act = (ActivityCurrencies) baseActivity;
                act.runOnUiThread(new CurrencyToggleRunnable(act, success, id, flag, timestamp, 0));
                break;
            default:
                ActivityP2PChats act3 = (ActivityP2PChats) baseActivity;
                act3.runOnUiThread(new CurrencyToggleRunnable(act3, success, id, flag, timestamp, 2));
                break;
        }
    }
}
