/*
 * Handles taps on a P2P offer row, with the action fixed at construction and host.target cast to
 * ActivityP2POffers on both paths. Action 0 forwards the offer's actionValue to the activity's
 * onItemAction; every other action opens the buy screen for that offer.
 */
package app.ui.holder;

import android.content.Intent;
import android.view.View;

import app.camera.video.DepositPresenter;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import model.CoinIconResolver;

public final class OfferClickListener2 implements View.OnClickListener {
  public final int action;
  public final P2POfferHolder owner;
  public final DepositPresenter host;
  public final CoinIconResolver offer;



    public OfferClickListener2(final P2POfferHolder owner, final DepositPresenter host, final CoinIconResolver offer, final int action) {
        this.action = action;
        this.owner = owner;
        this.host = host;
        this.offer = offer;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                final P2POfferHolder owner = this.owner;
                owner.getAdapterPosition();
                final DepositPresenter host = this.host;
                final String ds_code = this.offer.actionValue;
                ((ActivityP2POffers)host.target).onItemAction(ds_code);
                break;
            default:
                final P2POfferHolder owner2 = this.owner;
                owner2.getAdapterPosition();
                final DepositPresenter host2 = this.host;
                final ActivityP2POffers activity = (ActivityP2POffers) host2.target;
                final Intent intent = new Intent(activity.appContext, ActivityP2PBuy.class);
                // Only the offer id is sent, under the extra_offer_id key; no other offer field
                // travels with the intent.
                intent.putExtra("extra_offer_id", this.offer.offerId);
                activity.startActivity(intent);
                break;
        }
    }
}
