/*
 * Performs UI-thread work for the transactions screen selected by mode: reporting a load error,
 * showing fetched results and releasing the loading flag, or opening a system dialog to save an
 * export file.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;

public final class FinancialTransactionsRunnable implements Runnable {
    public final int mode;
    public final ActivityFinancialTransactions activity;

    public FinancialTransactionsRunnable(ActivityFinancialTransactions transactions, int mode) {
        this.mode = mode;
        this.activity = transactions;
    }

    @Override
    public final void run() {
        ActivityFinancialTransactions activity = this.activity;
        switch (mode) {
            case 0:
                AppUtils.showMessage(
                        activity.appContext,
                        activity.getString(R.string.alert_loading_error),
                        2
                );
                break;
            case 1:
                // Refreshes the list from the activity's transactions, then hides the loader.
                activity.transactionsAdapter.notifyDataSetChanged();
                activity.loadingGroup.setVisibility(View.GONE);
                // contentGroup is shown only when the list is empty and hidden once any
                // transaction exists.
                if (activity.transactions.size() > 0) {
                    activity.contentGroup.setVisibility(View.GONE);
                } else {
                    activity.contentGroup.setVisibility(View.VISIBLE);
                }
                // Clearing loading lets the filter button start another fetch.
                activity.loading = false;
                break;
            default:
                // Asks the system to create a new document of any type; the chosen location comes
                // back through resultLauncher.
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // The suggested name joins the app name, the word transactions, the current time
                // in milliseconds and filterText with underscores.
                intent.putExtra(
                        Intent.EXTRA_TITLE,
                        activity.getString(R.string.app_name) + "_"
                                + "transactions" + "_"
                                + System.currentTimeMillis() + "_"
                                + activity.filterText
                );
                activity.resultLauncher.launch(intent);
                break;
        }
    }
}
