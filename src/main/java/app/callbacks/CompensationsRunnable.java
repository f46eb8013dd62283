/*
 * Runnable that applies an outcome to the compensations screen, chosen by kind. Kind 0 shows a
 * validation-failure message. Any other kind loads the activity's compensations into its adapter,
 * hides the loading layout, sets the content layout's visibility and clears the loading flag.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;

public final class CompensationsRunnable implements Runnable {
    public final ActivityFinancialCompensations activity;
    public final int kind;

    public CompensationsRunnable(ActivityFinancialCompensations activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppUtils.showMessage(activity, activity.getString(R.string.failed_to_id_validate), 1);
                break;
            }
            default: {
                activity.compensationAdapter.setItems(activity.compensations);
                activity.loadingLayout.setVisibility(View.GONE);

                // A non-empty list hides contentLayout and an empty list shows it, so
                // contentLayout is visible only when there are no items.
                if(activity.compensations.size() > 0) {
                    activity.contentLayout.setVisibility(View.GONE);
                } else {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }

                activity.isLoading = false;
            }
        }

    }
}
