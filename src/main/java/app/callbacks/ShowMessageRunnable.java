package app.callbacks;

import android.view.View;
import android.app.Activity;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityWalletDetails;

public final class ShowMessageRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ShowMessageRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityWalletDetails activity = (ActivityWalletDetails) target;
                activity.loadTransactions(1);
                break;
            }
            case 1: {
                Activity activity = (Activity) target;
                AppUtils.showMessage(activity, activity.getString(2131887388), 1);
                break;
            }
            case 2: {
                FinancialTabsFragment fragment = (FinancialTabsFragment) target;
                fragment.contentContainer.setVisibility(View.GONE);
                AppUtils.showMessage(fragment.activity, fragment.getString(2131887388), 1);
                break;
            }
            default: {
                BankAccountsFragment fragment = (BankAccountsFragment) target;
                AppUtils.showMessage(fragment.activity, fragment.getString(2131887388), 1);
                break;
            }
        }
    }
}
