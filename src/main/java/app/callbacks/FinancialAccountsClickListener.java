/*
 * Handles clicks on the financial accounts list screen: kind 0 closes the screen, and any other
 * kind opens ActivityFinancialAccount from it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;

public final class FinancialAccountsClickListener implements View.OnClickListener {

    public final int kind;

    public final ActivityFinancialAccounts accounts;

    public FinancialAccountsClickListener(ActivityFinancialAccounts nestedActivity, int i10) {
        this.kind = i10;
        this.accounts = nestedActivity;
    }


    @Override
    public final void onClick(View view) {

        // The kind is fixed at construction, so each instance serves one button and always does
        // the same action.
        switch (kind) {

            case 0:


                accounts.finish();

                break;

            default:


                accounts.getClass();
                accounts.startActivity(new Intent(accounts, ActivityFinancialAccount.class));

                break;
        }

    }




}
