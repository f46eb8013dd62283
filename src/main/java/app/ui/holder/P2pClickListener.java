/*
 * Click listener for an exchange-request row hosted by an orders fragment: a nonzero mode opens
 * the P2P buy or sell screen for the request, while mode 0 asks the main tabs activity to open a
 * profile for the request's navigation target.
 */
package app.ui.holder;

import android.content.Intent;
import android.view.View;

import sellTab.BaseFragment;
import app.callbacks.MultiCallback3;
import app.callbacks.OrdersFragment;
import models.ExchangeRequest;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class P2pClickListener implements View.OnClickListener {

    public final RatingItemHolder owner;
    public final MultiCallback3 host;
    public final ExchangeRequest item;
    public final int mode;

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            this.owner.getAdapterPosition();
            MultiCallback3 callback3 = this.host;
            callback3.getClass();
            ExchangeRequest request = this.item;
            final int i = request.requestType;
            // The request number goes under extra_request_number on both screens, but the id key
            // differs: extra_offer_id for the buy screen, extra_exchange_id for the sell screen.
            // Example: requestType 2 starts ActivityP2PBuy with the id as extra_offer_id;
            // requestType 1 starts ActivityP2PSell with it as extra_exchange_id.
            final String str = request.requestNumber;
            final String str2 = request.id;
            BaseFragment fragment = (OrdersFragment) callback3.target;
            // request type 2 opens the buy screen, any other the sell screen
            if (2 == i) {
                Intent intent = new Intent(fragment.getActivity(), ActivityP2PBuy.class);
                intent.putExtra("extra_offer_id", str2);
                intent.putExtra("extra_request_number", str);
                fragment.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(fragment.getActivity(), ActivityP2PSell.class);
            intent2.putExtra("extra_exchange_id", str2);
            intent2.putExtra("extra_request_number", str);
            fragment.startActivity(intent2);
            return;
        }
        this.owner.getAdapterPosition();
        OrdersFragment ordersFragment = (OrdersFragment) this.host.target;
        // The fragment's activity field is refreshed on every click; getActivity returns null when
        // the fragment is detached, and the check below then skips the call, whereas an attached
        // activity of another class fails the cast.
        ordersFragment.activity = (ActivityMainTabs) ordersFragment.getActivity();
        if (ordersFragment.activity != null) {
            ordersFragment.activity.openProfile(this.item.navigationTarget);
        }
    }

    public P2pClickListener(RatingItemHolder ratingItemHolder, MultiCallback3 multiCallback3, ExchangeRequest exchangeRequest, int i) {
        this.mode = i;
        this.owner = ratingItemHolder;
        this.host = multiCallback3;
        this.item = exchangeRequest;
    }
}
