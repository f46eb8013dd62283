/*
 * Serves a fragment as both its pull-to-refresh listener and the response callback for its page
 * loads. Responses are posted to the tabs activity's UI thread as a kind 4 ResponseTask, and
 * loading is cleared whether or not the fragment is still attached.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class TabsRefreshCallback
implements app.refresh.RefreshListener,
app.network.ResponseCallback {
    public final OrdersListFragment fragment;

    public TabsRefreshCallback(OrdersListFragment ordersListFragment) {
        this.fragment = ordersListFragment;
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        OrdersListFragment ordersListFragment = this.fragment;
        // The activity is fetched again on each response because getActivity returns null once the
        // fragment is detached.
        ordersListFragment.tabs = (ActivityMainTabs) ordersListFragment.getActivity();
        ActivityMainTabs activityMainTabs = ordersListFragment.tabs;
        if (activityMainTabs != null) {
            activityMainTabs.runOnUiThread(new ResponseTask(ordersListFragment, success, status, message, body, 4));
        }
        ordersListFragment.loading = false;
    }

    @Override
    public final void onRefresh() {
        OrdersListFragment ordersListFragment = this.fragment;
        ordersListFragment.loadPage(1);
        // A refresh reloads from page 1 and hides the spinner at once instead of waiting for the
        // response.
        ordersListFragment.refreshLayout.setRefreshing(false);
    }
}
