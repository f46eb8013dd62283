/*
 * Click handler on the orders fragment that opens a peer-to-peer screen through the fragment's
 * launchActivity. Mode 0 opens the P2P offers screen and any other mode opens the P2P sell screen.
 * The Intent is built with requireContext, so the click must arrive while the fragment is
 * attached; otherwise requireContext throws.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class P2PNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final OrdersFragment fragment;

    public P2PNavigationClickListener(OrdersFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OrdersFragment ordersFragment = this.fragment;
                ordersFragment.getClass();
                ordersFragment.launchActivity(new Intent(ordersFragment.requireContext(), ActivityP2POffers.class));
                break;
            default:
                OrdersFragment ordersFragment2 = this.fragment;
                ordersFragment2.getClass();
                ordersFragment2.launchActivity(new Intent(ordersFragment2.requireContext(), ActivityP2PSell.class));
                break;
        }
    }
}
