/*
 * Click handler on a market list fragment that opens one of two OTC screens, chosen by the event
 * code given at construction.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class OtcNavigationListener implements View.OnClickListener {
    public final int event;
    public final MarketListFragment fragment;

    public OtcNavigationListener(MarketListFragment fragment, int event) {
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Event 0 opens the OTC buy activity; every other value opens the sell activity, using the
        // fragment's host activity as the launch context.
        switch (event) {
            case 0:
                MarketListFragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityOTCBuy.class));
                break;
            default:
                MarketListFragment fragment2 = this.fragment;
                fragment2.startActivity(new Intent(fragment2.getActivity(), ActivityOTCSell.class));
                break;
        }
    }
}
