package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrencyListUpdateTask implements Runnable {
    public final int mode;
    public CurrencyListUpdateTask(ActivityCurrencies activityCurrencies,int page, int mode){
        this.mode = mode;
        this.activity = activityCurrencies;
        this.page = page;
    }
    public final ActivityCurrencies activity;
    public final int page;
    @Override
    public final void run() {
        ActivityCurrencies activity2;
        int currentPage;
        switch (this.mode) {
            case 0:
                activity2 = activity;
                currentPage = page;
                if (currentPage == 1) {
                    activity2.listAdapter.refreshAll();
                } else {
                    try {
                        activity2.listAdapter.refreshRange(currentPage, 10);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        activity2.listAdapter.refreshAll();
                    }
                }
                activity2.loadingView.setVisibility(View.GONE);
                if (activity2.items.size() > 0) {
                    activity2.emptyView.setVisibility(View.GONE);
                } else {
                    activity2.emptyView.setVisibility(View.VISIBLE);
                }
                activity2.isLoading = false;
                return;
            default:
                activity2 = activity;
                currentPage = page;
                if (currentPage == 1) {
                    activity2.historyAdapter.refreshAll();
                } else {
                    try {
                        activity2.historyAdapter.refreshRange(currentPage, 10);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        activity2.historyAdapter.refreshAll();
                    }
                }
                activity2.loadingView.setVisibility(View.GONE);
                if (activity2.historyItems.size() > 0) {
                    activity2.emptyView.setVisibility(View.GONE);
                } else {
                    activity2.emptyView.setVisibility(View.VISIBLE);
                }
                activity2.isLoading = false;
                return;
        }
    }
}
