package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

public final class FragmentResponseTask implements Runnable {
    public final BankAccountsFragment fragment;
    public final boolean succeeded;
    public final String error;
    public final String message;
    public final int kind;

    public FragmentResponseTask(BankAccountsFragment fragment, boolean succeeded, String error, String message, int kind) {
        this.fragment = fragment;
        this.succeeded = succeeded;
        this.error = error;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.submitting = false;
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
        if (!succeeded) {
            AppUtils.showMessage(fragment.activity, fragment.getString(2131887388), 1);
        } else if ("error".equals(error)) {
            AppUtils.showMessage(fragment.activity, message, 1);
        } else {
            AppUtils.showMessage(fragment.activity, message, 0);
            fragment.clearInputs();
            fragment.activity.viewModel.fetchStats(new BankAccountsCallback(fragment, 1));
        }
    }
}
