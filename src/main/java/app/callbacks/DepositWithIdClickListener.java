/*
 * Handles the clicks on the deposit-with-id screen, and the constructor's mode picks the action.
 * Mode 0 closes the screen, 2 opens the history screen, and any mode above 2 opens the financial
 * account screen. Mode 1 shows a rules dialog until the "app_deposit_with_id_rules_visited"
 * preference is true, and after that it shows the deposit details directly.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory;
import AppGlobals.AppUtils;

public final class DepositWithIdClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch and never changes after construction.
     */
    public final int mode;

    public final ActivityFinancialDepositWithId activity;

    public DepositWithIdClickListener(ActivityFinancialDepositWithId activityFinancialDepositWithId2, int i) {
        this.mode = i;
        this.activity = activityFinancialDepositWithId2;
    }

    @Override
    public final void onClick(View view) {
        ActivityFinancialDepositWithId activityFinancialDepositWithId = this.activity;
        switch (mode) {
            case 0:
                activityFinancialDepositWithId.finish();
                return;
            case 1:
                // A missing preference reads as false, so the rules dialog keeps appearing until
                // something else stores true; this listener never writes the flag.
                if (!activityFinancialDepositWithId.app.preferences.getBoolean("app_deposit_with_id_rules_visited", false)) {
                    Dialog dialog = AppUtils.createDialog(activityFinancialDepositWithId.currentActivity, 2131558583);
                    // The dialog's button gets an ActionClickListener in mode 9, which holds both
                    // the activity and this dialog.
                    dialog.findViewById(2131363388).setOnClickListener(new ActionClickListener(9, activityFinancialDepositWithId, dialog));
                    dialog.show();
                    return;
                }
                activityFinancialDepositWithId.showDepositDetails();
                return;
            case 2:
                activityFinancialDepositWithId.startActivity(new Intent(activityFinancialDepositWithId, ActivityFinancialDepositWithIdHistory.class));
                return;
            // Covers every mode that is not 0, 1 or 2, negative values included.
            default:
                activityFinancialDepositWithId.startActivity(new Intent(activityFinancialDepositWithId, ActivityFinancialAccount.class));
                return;
        }
    }
}
