package app.callbacks;

import android.view.View;

import app.ui.holder.OfferActionCallbacks;
import app.ui.holder.UserCardViewHolder;

import models.BankAccount;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final UserCardViewHolder holder;
    public final OfferActionCallbacks callbacks;
    public final BankAccount item;

    public HolderClickListener(UserCardViewHolder holder, OfferActionCallbacks callbacks, BankAccount item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.callbacks = callbacks;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 13:
                this.callbacks.onOptionSelected(this.holder.getPosition(), this.item);
                return;
            default:
                this.callbacks.onPageSelected(this.holder.getPosition());
                return;
        }
    }
}
