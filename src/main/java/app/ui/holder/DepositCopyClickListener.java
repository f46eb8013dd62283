/*
 * Copies one field of a deposit detail to the clipboard on tap and confirms with a short toast,
 * and the action fixed at construction picks the field. The activity is reached through
 * activity.owner and must be an ActivityFinancialDepositWithIdHistory, because that class's
 * clipboardManager does the copy.
 */
package app.ui.holder;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import hosts.CurrencyHost;
import models.DepositDetail;

import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory;

public final class DepositCopyClickListener implements View.OnClickListener {
    private final int action;
    private final AssetViewHolder holder;
    private final CurrencyHost activity;
    private final DepositDetail deposit;

    public DepositCopyClickListener(AssetViewHolder holder, CurrencyHost activity, DepositDetail deposit, int action) {
        this.action = action;
        this.holder = holder;
        this.activity = activity;
        this.deposit = deposit;
    }

    @Override
    public void onClick(View v) {
        // Action 0 copies referenceNumber, 1 copies userIban, and any other value copies
        // paymentId. Each branch labels the clip with its own string resource.
        switch (action) {
            case 0: {
                holder.getItemPosition();
                ActivityFinancialDepositWithIdHistory act = (ActivityFinancialDepositWithIdHistory) this.activity.owner;
                // newPlainText takes a descriptive label plus the text. Only the text is what gets
                // pasted.
                ClipData clip = ClipData.newPlainText(act.getString(2131887434), deposit.referenceNumber);
                act.clipboardManager.setPrimaryClip(clip);
                // All three branches show the same toast message resource once the clip is set.
                Toast.makeText(act, 2131886368, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                holder.getItemPosition();
                ActivityFinancialDepositWithIdHistory act = (ActivityFinancialDepositWithIdHistory) this.activity.owner;
                ClipData clip = ClipData.newPlainText(act.getString(2131886398), deposit.userIban);
                act.clipboardManager.setPrimaryClip(clip);
                Toast.makeText(act, 2131886368, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                holder.getItemPosition();
                ActivityFinancialDepositWithIdHistory act = (ActivityFinancialDepositWithIdHistory) this.activity.owner;
                ClipData clip = ClipData.newPlainText(act.getString(2131887336), deposit.paymentId);
                act.clipboardManager.setPrimaryClip(clip);
                Toast.makeText(act, 2131886368, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
