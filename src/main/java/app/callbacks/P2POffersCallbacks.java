/*
 * Serves the P2P offers screen as network callback, pull-to-refresh listener and back handler for
 * coin selection. Results go to the UI thread inside a P2POffersLoadRunnable. Kind 0 here maps to
 * runnable kind 1, which parses sort options, and any other kind maps to runnable kind 0, which
 * parses the offer list.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityP2POffers;

import navigation.BackHandler;
import models.CoinInfo;
import app.network.ResponseCallback;

public final class P2POffersCallbacks implements ResponseCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, BackHandler {

    public final int kind;

    public final ActivityP2POffers offers;


    public P2POffersCallbacks(ActivityP2POffers activityP2POffers, int i10) {
        this.kind = i10;
        this.offers = activityP2POffers;
    }

    @Override
    public void onResult(String status, String message, String body, boolean success) {

        switch (kind) {

            case 0:


                offers.runOnUiThread(new P2POffersLoadRunnable(offers, success, status, message, body, 1));

                break;

            default:


                offers.runOnUiThread(new P2POffersLoadRunnable(offers, success, status, message, body, 0));

                break;
        }



    }

    @Override
    public void onRefresh() {


        // Reloads from page 1 and stops the refresh spinner at once instead of waiting for the
        // response.
        offers.loadOffers(1);

        offers.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOffers(CoinInfo coins) {


        // A chosen coin is passed straight to the activity's filter.
        offers.applyCoinFilter(coins);

    }

}
