package app.callbacks;

import android.widget.TextView;

import app.network.ImageCallback;
import app.ui.holder.ItemActionListener;
import app.ui.holder.MultiTypeAdapter;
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
            public void onImageLoaded(String key, boolean success) {
                MultiTypeAdapter adapter = kind == 5 ? fragment.destinationsAdapter : fragment.accountsAdapter;
                if (success && fragment.activity != null && adapter != null) {
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSelect(BankAccount account) {
        int id;
        try {
            id = Integer.parseInt(account.id);
        } catch (NumberFormatException e) {
            id = 0;
        }
        Object picker = kind == 5 ? fragment.secondPicker : fragment.firstPicker;
        if (kind == 5) {
            fragment.destinationId = id;
        } else {
            fragment.accountId = id;
        }
        if (picker instanceof TextView) {
            ((TextView) picker).setText(account.bankName + " " + account.accountNumber);
        }
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
