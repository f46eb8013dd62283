package app.callbacks;

import app.ui.holder.OfferActionCallback;
import dialogs.CustomDialog;
import models.BankTypeItem;
import telrano.ir.bidarz.activities.ActivityWalletStake;

public final class ItemClickListener implements OfferActionCallback {
    public final int kind;
    public final Object target;
    public final CustomDialog dialog;
    public final boolean flag;

    public ItemClickListener(int kind, Object target, CustomDialog dialog, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.flag = flag;
    }

    @Override
    public void requestImage(int position, BankTypeItem offer) {
    }

    @Override
    public void onItemAction(int position, BankTypeItem offer) {
        switch (kind) {
            default: {
                ActivityWalletStake activity = (ActivityWalletStake) target;
                activity.adapter = offer;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
