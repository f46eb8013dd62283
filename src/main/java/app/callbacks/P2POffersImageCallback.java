/*
 * Receives image download results for P2P offers and posts an OfferItemUpdater to the offers
 * activity's UI thread. Mode 0 passes updater mode 0 and any other mode passes 1. The presenter
 * and the requested width go along unchanged, and a null file name posts nothing.
 */
package app.callbacks;

import app.camera.video.DepositPresenter;

import telrano.ir.bidarz.activities.ActivityP2POffers;

public final class P2POffersImageCallback implements app.network.ImageCallback {
    public final int mode;
    public final DepositPresenter offers;
    public final int requestWidth;
    public P2POffersImageCallback(DepositPresenter offers, int requestWidth, int mode) {
        this.mode = mode;
        this.offers = offers;
        this.requestWidth = requestWidth;
    }

    @Override
    public final void onImageLoaded(String fileName, boolean bool) {
        switch (mode){
            case 0:
                if (fileName != null) {
                    OfferItemUpdater updater = new OfferItemUpdater(offers, requestWidth, fileName, 0);
                    ((ActivityP2POffers) offers.activity).runOnUiThread(updater);
                }
                break;
            default:
                if (fileName != null) {
                    OfferItemUpdater updater = new OfferItemUpdater(offers, requestWidth, fileName, 1);
                    ((ActivityP2POffers) offers.activity).runOnUiThread(updater);
                }
        }
    }
}
