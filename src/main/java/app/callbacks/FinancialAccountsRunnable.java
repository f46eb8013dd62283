/*
 * Applies a finished accounts load to ActivityFinancialAccounts. Kind 0 shows a message from a
 * string resource, and any other kind pushes the loaded list into the adapter and updates the
 * layout.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityFinancialAccounts;

import AppGlobals.AppUtils;

public final class FinancialAccountsRunnable implements Runnable {

    public final int kind;

    public final ActivityFinancialAccounts accounts;

    public FinancialAccountsRunnable(ActivityFinancialAccounts nestedActivity, int i10) {
        this.kind = i10;
        this.accounts = nestedActivity;
    }


    @Override
    public final void run() {

        switch (kind) {

            case 0:


                String message = accounts.getString(2131887388);

                AppUtils.showMessage(accounts.currentActivity, message, 1);

                break;

            default:

                accounts.accountAdapter.setItems(accounts.accounts);

                accounts.loadingLayout.setVisibility(View.GONE);

                // contentLayout is shown only when the list is empty; for example, zero accounts
                // makes it VISIBLE and three accounts hides it.
                if (accounts.accounts.size() > 0)
                    accounts.contentLayout.setVisibility(View.GONE);
                else
                    accounts.contentLayout.setVisibility(View.VISIBLE);

                // isLoading is cleared only after the views are updated.
                accounts.isLoading = false;

                break;
        }

    }


}
