/*
 * Click handler for the stake withdraw screen, with the action chosen by the construction mode. It
 * can close the screen, open a coin picker, validate and confirm a withdraw amount, open the stake
 * history, or toggle the send button. The picker and the confirmation pass control on through
 * ItemClickListener mode 16 and MultiCallback mode 4, both of which receive the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import dialogs.CustomDialog;
import app.ui.holder.DiffCallback;
import app.ui.holder.RowAdapter;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletStake;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public final class WalletStakeClickListener implements View.OnClickListener
{
    public final int mode;
    public final ActivityWalletStake activity;

    public WalletStakeClickListener(final ActivityWalletStake activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final ActivityWalletStake activity = this.activity;
        switch (this.mode)
        {
            case 0:
            {
                activity.finish();
                return;
            }
            case 1:
            {
                // With an empty item list the tap does nothing, so no empty picker opens.
                if (!activity.items.isEmpty()) {
                    final CustomDialog dialog = AppUtils.createDialog(activity.currentActivity, R.layout.dialog_top_selector);
                    ((TextView) dialog.findViewById(R.id.titleView)).setText(R.string.select_coin);
                    dialog.findViewById(R.id.loadingView).setVisibility(View.GONE);
                    final RecyclerView listView = (RecyclerView) dialog.findViewById(R.id.listView);
                    // A pick goes to ItemClickListener mode 16 together with the dialog. Item
                    // animation is turned off before the list is filled.
                    final RowAdapter adapter = new RowAdapter(new DiffCallback(6), new ItemClickListener(16, activity, dialog, false));
                    listView.setAdapter(adapter);
                    listView.setLayoutManager(new CustomLinearLayoutManager(1));
                    listView.setItemAnimator(null);
                    adapter.setItems(activity.items);
                    dialog.show();
                }
                return;
            }
            case 2:
            {
                // The checks run in order and stop at the first failure. An adapter must be
                // chosen, the amount must be non-empty, sendButton's tag must be "on", and the
                // parsed amount must not be zero.
                if (activity.adapter == null) {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.please_select_coin), 2);
                    return;
                }
                if (activity.amountInput.getText().length() < 1) {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.invalid_amount), 2);
                    return;
                }
                if (!"on".equals(activity.sendButton.getTag())) {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.insufficient_coins), 2);
                    return;
                }
                final String string = activity.amountInput.getText().toString();
                // The parsed amount is stored in coinBalance before the zero check, so a rejected
                // zero still overwrites the old value.
                activity.coinBalance = a0.w(string).doubleValue();
                if (activity.coinBalance == 0.0) {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.invalid_amount), 2);
                    return;
                }
                // The message combines the formatted amount and coin symbol with the chosen
                // adapter's title. The dialog is handed MultiCallback mode 4.
                final String confirmText = String.format(activity.getString(R.string.stake_withdraw_confirm),
                        AppUtils.formatAmount(activity.currentActivity, activity.formatter.E(Double.valueOf(activity.coinBalance)), activity.coinSymbol),
                        activity.adapter.title);
                AppUtils.buildDialog(activity.currentActivity, 2131231161, null, confirmText, true, new MultiCallback(activity, 4)).show();
                return;
            }
            case 3:
            {
                activity.startActivity(new Intent(activity, ActivityWalletStakeHistory.class));
                return;
            }
            default:
            {
                // Any mode above 3 goes to ViewUtils.toggleButton. Mode 2 will not continue unless
                // sendButton's tag is "on".
                ViewUtils.toggleButton(activity.sendButton);
                return;
            }
        }
    }
}
