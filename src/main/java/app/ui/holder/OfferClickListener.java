/*
 * Turns a click on one of a UserCardViewHolder row's buttons into an OfferActionCallbacks call for
 * the row's BankAccount. Each button gets its own instance, whose index picks the callback.
 */
package app.ui.holder;

import android.view.View;

import models.BankAccount;

public final class OfferClickListener implements View.OnClickListener {

    public final UserCardViewHolder holder;
    public final OfferActionCallbacks callbacks;
    public final BankAccount item;

    public final int index;

    public OfferClickListener(UserCardViewHolder holder, OfferActionCallbacks callbacks, BankAccount item, int index) {
        this.index = index;
        this.holder = holder;
        this.callbacks = callbacks;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 maps to onOfferChosen with the current position, 1 to onAccept, 2 to onConfirm,
        // 3 to onCancel and 4 to onRelease. Any other value, negatives included, maps to
        // onDisputeClicked.
        switch (this.index) {
            case 0:
                this.callbacks.onOfferChosen(this.holder.getPosition(), this.item);
                return;
            case 1:
                this.holder.getPosition();
                this.callbacks.onAccept(this.item);
                return;
            case 2:
                this.holder.getPosition();
                this.callbacks.onConfirm(this.item);
                return;
            case 3:
                this.holder.getPosition();
                this.callbacks.onCancel(this.item);
                return;
            case 4:
                this.holder.getPosition();
                this.callbacks.onRelease(this.item);
                return;
            default:
                this.holder.getPosition();
                this.callbacks.onDisputeClicked(this.item);
                return;
        }
    }
}
