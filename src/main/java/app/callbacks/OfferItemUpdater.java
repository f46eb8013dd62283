/*
 * Writes a string into one entry of the P2P offers list and redraws that row. It is a Runnable so
 * it can be posted to the thread that owns the adapter. Mode 0 sets the offer's primaryInfo and
 * any other mode sets secondaryInfo. The holder's owner must be an ActivityP2POffers, or the cast
 * throws ClassCastException.
 */
package app.callbacks;

import app.camera.video.DepositPresenter;

import telrano.ir.bidarz.activities.ActivityP2POffers;

import model.CoinIconResolver;

public final class OfferItemUpdater implements Runnable {
    public final int mode;
    public final DepositPresenter holder;
    public final int position;
    public final String value;

    /**
     * The argument order is holder, then position, then value, with mode last; the fields are
     * declared in a different order.
     */
    public OfferItemUpdater(DepositPresenter depositPresenter, int i, String str, int mode) {
        this.mode = mode;
        this.holder = depositPresenter;
        this.position = i;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ActivityP2POffers activity = (ActivityP2POffers) this.holder.owner;
                int size = activity.offers.size();
                int i = this.position;
                // The size check drops updates for rows that are no longer in the list. Position 5
                // after the list shrank to 3 items changes nothing.
                if (size > i) {
                    ((CoinIconResolver) activity.offers.get(i)).primaryInfo = this.value;
                    try {
                        // notifyItemChanged rebinds only that row. If it throws, the error is
                        // printed, but the field has already been written.
                        activity.offersAdapter.notifyItemChanged(i);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            default: {
                ActivityP2POffers activity = (ActivityP2POffers) this.holder.owner;
                int size = activity.offers.size();
                int i = this.position;
                // Same guard and refresh as mode 0, but the value goes into secondaryInfo.
                if (size > i) {
                    ((CoinIconResolver) activity.offers.get(i)).secondaryInfo = this.value;
                    try {
                        activity.offersAdapter.notifyItemChanged(i);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
        }
    }
}
