package app.callbacks;

import android.app.Activity;

import telrano.ir.bidarz.activities.ActivityTradeVIPHistory;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

public final class TradeVipHistoryCallback implements RefreshListener, ResponseCallback {
    public final ActivityTradeVIPHistory activity;
    public TradeVipHistoryCallback(ActivityTradeVIPHistory activityTradeVIPHistory){
        this.activity = activityTradeVIPHistory;
    }
    @Override
    public final void onResult(String type, String title, String message, boolean success) {
        Activity hostActivity = this.activity;
        hostActivity.runOnUiThread(new ResponseTask3(hostActivity, success, type, title, message, 22));
    }

    @Override
    public final void onRefresh() {
        ActivityTradeVIPHistory activityTradeVIPHistory = this.activity;
        activityTradeVIPHistory.loadPage(1);
        activityTradeVIPHistory.swipeRefresh.setRefreshing(false);
    }
}
