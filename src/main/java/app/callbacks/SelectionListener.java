package app.callbacks;

import android.widget.TextView;

import app.network.ImageCallback;
import app.ui.holder.ItemActionListener;
import models.BankAccount;

public final class SelectionListener implements ItemActionListener {
    public final BankAccountsFragment fragment;
    public final int kind;

    public SelectionListener(BankAccountsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAction(int position, BankAccount account) {
        if (fragment.activity == null || account.iconUrl == null) {
            return;
        }
        fragment.activity.viewModel.loadImage(account.iconUrl, 100, new ImageCallback() {
            @Override
            public void loadImage(String key, boolean success) {
                if (success && fragment.activity != null && fragment.destinationsAdapter != null) {
                    fragment.activity.runOnUiThread(() -> fragment.destinationsAdapter.notifyItemChanged(position));
                }
            }
        });
    }

    @Override
    public void onSelect(BankAccount account) {
        try {
            fragment.destinationId = Integer.parseInt(account.id);
        } catch (NumberFormatException e) {
            fragment.destinationId = 0;
        }
        if (fragment.secondPicker instanceof TextView) {
            ((TextView) fragment.secondPicker).setText(account.bankName + " " + account.accountNumber);
        }
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
