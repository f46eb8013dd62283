/*
 * Click listener for a gift-history card that, depending on its mode, replaces the host activity's
 * loading dialog with a new one built around either a position task or a confirm action for the
 * gift item.
 */
package app.ui.holder;

import android.app.Dialog;
import android.view.View;

import app.actions.DialogConfirmAction;
import app.callbacks.BaseActivity;
import AppGlobals.AppUtils;
import actions.ActivityHost;
import models.GiftItem;
import app.tasks.ItemPositionTask;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityGiftHistory;

public final class GiftHistoryClickListener implements View.OnClickListener {

    public final CardViewHolder owner;
    public final ActivityHost host;
    public final GiftItem item;
    public final int mode;

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            // Reading the position on click, not at bind time, gives the task the row's index as
            // it is now.
            final int position = this.owner.getAdapterPosition();
            // host.target must be an ActivityGiftHistory, or the cast throws ClassCastException.
            BaseActivity activity = (ActivityGiftHistory) this.host.target;
            Dialog dialog = activity.loadingDialog;
            // Any dialog still showing is dismissed before the field is overwritten; otherwise the
            // old dialog would stay on screen with no reference left to close it.
            if (dialog != null && dialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = AppUtils.createDialog(activity.currentActivity, R.layout.loading_animation, true, new ItemPositionTask(activity, this.item, position, 4));
            activity.loadingDialog.show();
            return;
        }
        this.owner.getAdapterPosition();
        BaseActivity activity2 = (ActivityGiftHistory) this.host.target;
        Dialog dialog2 = activity2.loadingDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            activity2.loadingDialog.dismiss();
        }
        activity2.loadingDialog = AppUtils.createDialog(activity2.currentActivity, R.layout.loading_animation, false, new DialogConfirmAction(15, activity2, this.item, false));
        activity2.loadingDialog.show();
    }

    public GiftHistoryClickListener(CardViewHolder cardViewHolder, ActivityHost activityHost, GiftItem giftItem, int i) {
        this.mode = i;
        this.owner = cardViewHolder;
        this.host = activityHost;
        this.item = giftItem;
    }
}
