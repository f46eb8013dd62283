/*
 * Runs on the UI thread for the trades charts screen reached through holder.target: mode 0 shows a
 * chart-loading error message and any other mode hides the chart container.
 */
package app.callbacks;

import android.view.View;
import AppGlobals.AppUtils;
import holders.ActivityHolder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class TradesChartsRunnable implements Runnable {
    public final int mode;
    public final ActivityHolder holder;
    public TradesChartsRunnable(ActivityHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:
                // holder.target must be an ActivityTradesCharts in both branches, or the cast
                // fails when the task runs.
                ActivityTradesCharts charts = (ActivityTradesCharts) holder.target;
                AppUtils.showMessage(charts.currentActivity, charts.getString(R.string.error_loading_chart_data), 1);
                break;
            default:
                ((ActivityTradesCharts) holder.target).chartContainer.setVisibility(View.GONE);
        }
    }
}
