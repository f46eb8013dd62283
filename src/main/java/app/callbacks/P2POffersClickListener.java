/*
 * Handles clicks on the P2P offers screen by mode: 0 closes it, 1 opens the coin picker, 2 clears
 * the coin filter, and any other mode shows a statistics dialog whose submit button closes it.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import dialogs.CustomDialog;
import models.CoinInfo;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2POffers;

public final class P2POffersClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityP2POffers offers;
    public P2POffersClickListener(ActivityP2POffers offers, int mode) {
        this.mode = mode;
        this.offers = offers;
    }

    @Override
    public void onClick(View v) {
        ActivityP2POffers offers = this.offers;
        switch (mode){
            case 0:
                offers.finish();
                break;
            case 1:
                // The picker gets the current filter's id, or null when no coin filter is set; the
                // choice comes back through P2POffersCallbacks in mode 3.
                String selectedCoinId = null;
                P2POffersCallbacks listener = new P2POffersCallbacks(offers, 3);
                CoinInfo coinInfo = offers.coinFilter;
                if (coinInfo != null) {
                    selectedCoinId = coinInfo.id;
                }
                offers.showPicker(2, listener, selectedCoinId);
                break;
            case 2:
                // Applying a null coin removes the filter.
                offers.applyCoinFilter(null);
                break;
            default:
                CustomDialog dialog = AppUtils.createDialog(offers, R.layout.item_dialog_p2p_statics);
                // The submit button gets a DialogDismissClickListener2 in mode 9 that holds this
                // dialog.
                dialog.findViewById(R.id.buttonSubmit).setOnClickListener(new DialogDismissClickListener2(dialog, 9));
                dialog.show();
        }
    }
}
