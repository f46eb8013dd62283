/*
 * UI-thread step after TradesChartsListener has changed the order book lists. Event 0 follows a
 * loaded snapshot, 1 a failed request, and any other value a live update.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;

public final class TradesChartsUpdater implements Runnable {
    public final int event;
    public final TradesChartsFragment2 fragment;

    public TradesChartsUpdater(TradesChartsFragment2 fragment, int event) {
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.event) {
            case 0:
                TradesChartsFragment2 fragment = this.fragment;
                fragment.bidsAdapter.notifyDataSetChanged();
                fragment.asksAdapter.notifyDataSetChanged();
                fragment.bidsContainer.setVisibility(View.GONE);
                // After a snapshot the bids container is hidden, and the asks container is shown
                // only when both lists are empty, for example 0 asks and 0 bids.
                if (fragment.asks.size() > 0 || fragment.bids.size() > 0) {
                    fragment.asksContainer.setVisibility(View.GONE);
                } else {
                    fragment.asksContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                TradesChartsFragment2 fragment2 = this.fragment;
                AppUtils.showMessage(fragment2.activity, fragment2.getString(R.string.id_network_error), 1);
                break;
            default:
                TradesChartsFragment2 fragment3 = this.fragment;
                fragment3.bidsAdapter.notifyDataSetChanged();
                // Live updates only redraw the lists and leave container visibility as it was.
                fragment3.asksAdapter.notifyDataSetChanged();
                break;
        }
    }
}
