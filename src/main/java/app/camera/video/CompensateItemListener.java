package app.camera.video;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.dialog.ItemListener;
import app.network.ImageCallback;
import app.ui.holder.ItemActionListener;
import models.BankAccount;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityTrades;

public final class CompensateItemListener implements ItemActionListener, ImageCallback, ItemListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CompensateItemListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onAction(int position, BankAccount account) {
        ActivityFinancialCompensate activity = (ActivityFinancialCompensate) target;
        activity.viewModel.loadImage(account.iconUrl, 100, new CompensateItemListener(17, activity, Integer.valueOf(position)));
    }

    @Override
    public void onSelect(BankAccount account) {
        ActivityFinancialCompensate activity = (ActivityFinancialCompensate) target;
        activity.showSelectedAccount(account);
        ((Dialog) argument).dismiss();
    }

    @Override
    public void onImageLoaded(String key, boolean success) {
        final ActivityFinancialCompensate activity = (ActivityFinancialCompensate) target;
        final int position = (Integer) argument;
        if (success) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.accountAdapter != null) {
                        activity.accountAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override
    public void onDialogShown(final Dialog dialog) {
        final ActivityTrades activity = (ActivityTrades) target;
        ((TextView) dialog.findViewById(R.id.text)).setText((String) argument);
        dialog.findViewById(R.id.dialog_button_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.warningEnabled = false;
                activity.submitOrder();
            }
        });
        dialog.findViewById(R.id.dialog_button_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onDialogError(String result) {
    }
}
