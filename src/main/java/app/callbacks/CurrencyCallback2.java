/*
 * Forwards a loaded image path to the currency screen: when a path arrives, a
 * CurrencyUpdateRunnable for the stored data index is posted to the ActivityCurrencies UI thread.
 * Kind picks the update flag passed along.
 */
package app.callbacks;

import app.network.ImageCallback;
import hosts.CurrencyHost;
import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrencyCallback2 implements ImageCallback {

    public final CurrencyHost host;
    public final int index;
    public final int kind;

    public CurrencyCallback2(CurrencyHost host, int index, int kind) {
        this.kind = kind;
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onImageLoaded(String imagePath, boolean from) {
        // Kind 0 passes 1 to the runnable and any other kind passes 0; a null path posts nothing
        // in either case.
        switch (kind) {
            case 0: {
    CurrencyHost host0 = host;
    int dataIndex = index;
    if (imagePath != null) {
        CurrencyUpdateRunnable update = new CurrencyUpdateRunnable(host0, dataIndex, imagePath, 1);
        ((ActivityCurrencies)host0.activity).runOnUiThread(update);
    }
    break;
}
            default: {
    CurrencyHost host2 = host;
    int dataIndex2 = index;
    if (imagePath != null) {
        CurrencyUpdateRunnable update2 = new CurrencyUpdateRunnable(host2, dataIndex2, imagePath, 0);
        ((ActivityCurrencies)host2.activity).runOnUiThread(update2);
    }
    break;
}
        }
    }
}
