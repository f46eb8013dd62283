package app.callbacks;

import android.widget.TextView;

import app.ui.holder.OfferActionCallback;
import models.BankTypeItem;

public final class OptionListener implements OfferActionCallback {
    public final BankAccountsFragment fragment;
    public final int kind;

    public OptionListener(BankAccountsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void requestImage(int position, BankTypeItem offer) {
    }

    @Override
    public void onItemAction(int position, BankTypeItem offer) {
        fragment.typeId = offer.id == null ? 0 : offer.id;
        if (fragment.thirdPicker instanceof TextView) {
            ((TextView) fragment.thirdPicker).setText(offer.title);
        }
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
