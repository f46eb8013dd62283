/*
 * Handles the two buttons of the transactions screen: one closes it, and the other requests the
 * financial report unless a request is already marked as running.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;

public final class FinancialTransactionsClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityFinancialTransactions activity;

    public FinancialTransactionsClickListener(ActivityFinancialTransactions activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityFinancialTransactions activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The activity's loading flag stops overlapping requests;
                // FinancialTransactionsRunnable clears it again in mode 1.
                if (!activity.loading) {
                    activity.loading = true;
                    // Dimming the filter button to 40% opacity shows that a request is in
                    // progress.
                    activity.filterButton.setAlpha(0.4f);
                    activity.viewModel.fetch(
                            "api_v4/financial/getReport/",
                            100,
                            new TransactionsCallback(activity)
                    );
                } else {
                    // While a request is running, a second tap only shows a wait notice.
                    AppUtils.showMessage(
                            activity.appContext,
                            activity.getString(R.string.alert_wait_until_loading),
                            2
                    );
                }
                break;
        }
    }
}
