/*
 * Receives an image-load result for one row of the currency list and, when a URL came back, posts
 * a CurrencyUpdater to the owning ActivityCurrencies' UI thread. The event chosen at construction
 * decides which text field of the row the URL is written into.
 */
package app.callbacks;

import app.camera.video.DepositPresenter;
import app.network.ImageCallback;

import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrencyCallback implements ImageCallback {
    /**
     * 0 makes the updater fill the row's secondary info; any other value fills its primary info.
     */
    public final int event;
    public final DepositPresenter presenter;
    public final int position;

    public CurrencyCallback(DepositPresenter presenter, int position, int eventType) {
        this.event = eventType;
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onImageLoaded(String url, boolean success) {
        switch (event) {
            case 0:
                DepositPresenter presenter = this.presenter;
                // A null URL posts nothing, so the row keeps its old value.
                if (url != null) {
                    CurrencyUpdater updater = new CurrencyUpdater(presenter, this.position, url, 0);
                    ((ActivityCurrencies) presenter.owner).runOnUiThread(updater);
                }
                break;
            default:
                DepositPresenter presenter2 = this.presenter;
                if (url != null) {
                    CurrencyUpdater updater2 = new CurrencyUpdater(presenter2, this.position, url, 1);
                    ((ActivityCurrencies) presenter2.owner).runOnUiThread(updater2);
                }
                break;
        }
    }
}
