package app.callbacks;

import android.view.View;

import models.SelectedItem;

import telrano.ir.bidarz.activities.ActivityGiftMain;

public final class GiftClickListener implements View.OnClickListener {

    public final ActivityGiftMain activity;

    public final int kind;

    public GiftClickListener(ActivityGiftMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivityGiftMain gift = this.activity;
        switch (this.kind) {
            case 0: {
                SelectedItem selected = BaseActivity.buildSelectedItem(gift.networksContainer, view);
                try {
                    gift.selection.networkId = Integer.parseInt(String.valueOf(selected.key));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1:
                gift.finish();
                return;
            case 3:
                gift.showPicker(5, new GiftMainListener(gift, 0), gift.selectedCoin != null ? gift.selectedCoin.id : null);
                return;
            case 4:
                gift.submitPurchase();
                return;
            default:
                if (gift.pickerDialog != null && gift.pickerDialog.dialog != null && !gift.pickerDialog.dialog.isShowing()) {
                    gift.pickerDialog.dialog.show();
                }
                return;
        }
    }
}
