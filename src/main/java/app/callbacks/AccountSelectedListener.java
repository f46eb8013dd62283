package app.callbacks;

import android.widget.TextView;

import app.network.ImageCallback;
import app.ui.holder.ItemActionListener;
import models.BankAccount;

public final class AccountSelectedListener implements ItemActionListener {
    public final BankAccountsFragment fragment;

    public AccountSelectedListener(BankAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position, BankAccount account) {
        if (fragment.activity == null || account.iconUrl == null) {
            return;
        }
        fragment.activity.viewModel.loadImage(account.iconUrl, 100, new ImageCallback() {
            @Override
            public void loadImage(String key, boolean success) {
                if (success && fragment.activity != null && fragment.accountsAdapter != null) {
                    fragment.activity.runOnUiThread(() -> fragment.accountsAdapter.notifyItemChanged(position));
                }
            }
        });
    }

    @Override
    public void onSelect(BankAccount account) {
        try {
            fragment.accountId = Integer.parseInt(account.id);
        } catch (NumberFormatException e) {
            fragment.accountId = 0;
        }
        if (fragment.firstPicker instanceof TextView) {
            ((TextView) fragment.firstPicker).setText(account.bankName + " " + account.accountNumber);
        }
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
