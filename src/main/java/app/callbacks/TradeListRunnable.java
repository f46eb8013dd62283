/*
 * Refreshes the trades list of TradesChartsFragment after its items change. Mode 0 follows one
 * item added at the top, mode 1 follows a full reload, and any other mode shows an error toast.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

public final class TradeListRunnable implements Runnable {
    public final TradesChartsFragment fragment;
    public final int mode;

    public TradeListRunnable(TradesChartsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                fragment.adapter.notifyItemInserted(0);
                fragment.recyclerView.scrollToPosition(0);

                if (fragment.items.size() > 0) {
                    fragment.loadingView.setVisibility(View.GONE);
                }

                // Keeps the list at ten rows by removing the row at index 10. Only one row is
                // removed per run, so, for example, 11 items become 10.
                if (fragment.items.size() > 10) {
                    fragment.items.remove(10);
                    fragment.adapter.notifyItemRemoved(10);
                }
            }
            case 1 -> {
                fragment.adapter.notifyDataSetChanged();
                // After a reload, the empty view is always hidden, and loadingView shows whenever
                // there are no items.
                fragment.emptyView.setVisibility(View.GONE);

                if (fragment.items.size() > 0) {
                    fragment.loadingView.setVisibility(View.GONE);
                } else {
                    fragment.loadingView.setVisibility(View.VISIBLE);
                }
            }
            default -> AppUtils.showToast(fragment.activity, fragment.getString(2131887388), 1);
        }
    }
}
