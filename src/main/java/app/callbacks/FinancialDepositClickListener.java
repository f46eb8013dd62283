/*
 * Handles clicks on the deposit screen, and the kind number fixed at construction picks the
 * behaviour: 0 closes the screen, 1 opens the compensate screen, 2 puts a one-time rules dialog in
 * front of the deposit submit, and 3 rebuilds the task stack so the user lands on the add-account
 * screen. Any other value hides the fourth option button and shows the empty group. The listener
 * reads and changes only the activity it was given.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialDeposit;
import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class FinancialDepositClickListener implements View.OnClickListener  {
    public final ActivityFinancialDeposit deposit;
    public FinancialDepositClickListener(ActivityFinancialDeposit activity, int kind) {
        this.action = kind;
        this.deposit = activity;
    }

    public final int action;

    @Override
    public final void onClick(View v) {
        ActivityFinancialDeposit activity = this.deposit;
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity, ActivityFinancialCompensate.class));
                break;
            }
            case 2: {
                // The rules dialog appears while this preference is unset, because the default
                // false means a first-time user always sees it. This listener never writes the
                // flag itself.
                boolean rulesVisited = activity.app.preferences.getBoolean("app_deposit_rules_visited", false);
                if (!rulesVisited) {
                    Dialog dialog = AppUtils.createDialog(
                            activity.currentActivity, R.layout.dialog_financial_services_1);
                    // Acceptance is handled by an ActionClickListener of kind 8, which receives
                    // both the activity and the dialog.
                    dialog.findViewById(R.id.dialog_financial_confirm_accept)
                            .setOnClickListener(new ActionClickListener(8,
                                    activity, dialog));

                    dialog.show();
                } else {
                    activity.submitDeposit();
                }
                break;
            }
            case 3: {
                // go to tabsMain then go to card accounts then add a new card
                ActivityFinancialDeposit act = activity;
                // build intent for ActivityMainTabs
                Intent mainIntent = new Intent(act.appContext, ActivityMainTabs.class);

                // NEW_TASK with CLEAR_TASK wipes the existing task so the main tabs become its
                // root. Without CLEAR_TASK the old screens, including this deposit screen, would
                // stay underneath.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The startActivities call below stacks three screens in order, and the last one
                // is shown. Back then returns to the accounts list and then to the main tabs,
                // which receive a tab_index extra of 1.
                mainIntent.putExtra("tab_index", 1);

                // send main intent, list of cards and add card screen
                act.startActivities(new Intent[]{mainIntent,
                        new Intent(act.appContext, ActivityFinancialAccounts.class),
                        new Intent(act.appContext, ActivityFinancialAccount.class)});
                break;
            }
            default: {
                // Any kind outside 0 to 3 falls here and swaps the fourth option button for the
                // empty group.
                activity.fourthOptionButton.setVisibility(View.GONE);
                activity.emptyGroup.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
