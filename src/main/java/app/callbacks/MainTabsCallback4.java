/*
 * Forwards network responses for a DepositHolder to a WalletDataTask on the UI thread, and lets a
 * swipe gesture trigger a reload.
 */
package app.callbacks;

import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsCallback4 implements ResponseCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final DepositHolder owner;

    public MainTabsCallback4(DepositHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResponse(String response, String message, String data, boolean success) {
        // Mode 0 passes task mode 1; any other mode passes 0.
        switch (mode) {
            case 0:
                DepositHolder owner = this.owner;
                // The activity is fetched again on each response and stored in owner.mainTabs; if
                // it is null, the result is dropped without any UI work.
                ActivityMainTabs tabs = (ActivityMainTabs) owner.getActivity();
                owner.mainTabs = tabs;
                if (tabs != null) {
                    tabs.runOnUiThread(new WalletDataTask(owner, success, response, message, data, 1));
                }
                break;
            default:
                DepositHolder owner2 = this.owner;
                ActivityMainTabs tabs2 = (ActivityMainTabs) owner2.getActivity();
                owner2.mainTabs = tabs2;
                if (tabs2 != null) {
                    tabs2.runOnUiThread(new WalletDataTask(owner2, success, response, message, data, 0));
                }
                // refreshing is cleared even when no activity is available to show the result.
                owner2.refreshing = false;
                break;
        }
    }

    @Override
    public void onRefresh() {
        DepositHolder owner = this.owner;
        owner.reload(1);
        // The swipe spinner is hidden right after reload is called, not when the response arrives.
        owner.refreshLayout.setRefreshing(false);
    }
}
