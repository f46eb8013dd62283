package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;
import app.network.ResponseCallback;

public final class PaymentResponseListener implements ResponseCallback {
    public final BankAccountsFragment fragment;
    public final int kind;

    public PaymentResponseListener(BankAccountsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(String status, String message, String body, boolean success) {
        if (fragment.activity == null) {
            fragment.submitting = false;
            return;
        }
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.submitting = false;
                if (fragment.progressView != null) {
                    fragment.progressView.setVisibility(View.GONE);
                }
                if (success && !"error".equals(status)) {
                    if (message != null && message.length() > 0) {
                        AppUtils.showToast(fragment.activity, message, 2);
                    }
                    if (fragment.amountInput != null) {
                        fragment.amountInput.setText("");
                    }
                } else {
                    AppUtils.showToast(fragment.activity, message != null && message.length() > 0 ? message : fragment.getString(2131886494), 1);
                }
            }
        });
    }
}
