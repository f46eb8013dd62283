/*
 * Serves FinancialTabFragment as both its pull-to-refresh listener and the callback for the
 * financial list fetch. Responses go to a ResponseTask3 on the activity's UI thread, and refreshes
 * rerun loadItems.
 */
package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityFinancialTabs;

public final class FinancialRefreshListener implements RefreshListener, ResponseCallback {
    public final FinancialTabFragment fragment;

    public FinancialRefreshListener(FinancialTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String code, String data, String name, boolean success) {
        FinancialTabFragment fragment = this.fragment;
        // The activity is looked up again when the response arrives; if the fragment is detached,
        // getActivity gives null and the response is dropped.
        fragment.activity = (ActivityFinancialTabs) fragment.getActivity();
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new ResponseTask3(fragment, success, code, data, name, 29));
        }
    }

    @Override
    public void onRefresh() {
        FinancialTabFragment fragment = this.fragment;
        fragment.loadItems();
        // The swipe spinner is stopped at once because loadItems shows its own loading panel.
        fragment.refreshLayout.setRefreshing(false);
    }
}
