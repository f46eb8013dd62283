/*
 * Click handler for the sell-history detail screen. The mode fixed at construction picks one of
 * three actions on the same activity: close it, reopen the order for editing, or show a dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import isFavorite.ActionCallback;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class HistoryClickListener implements View.OnClickListener {
	public final ActivityP2PHistorySellSub activity;
	public final int mode;

	
	public HistoryClickListener(ActivityP2PHistorySellSub activityP2PHistorySellSub, int n) {
		mode = n;
		activity = activityP2PHistorySellSub;
	}

	@Override
	public void onClick(View view) {
		ActivityP2PHistorySellSub a = this.activity;
		switch (this.mode) {
        case 0: {
            a.finish();
            break;
        }
        // Mode 1 passes the order's id and number plus an edit flag to the sell screen. It then
        // finishes this screen, so going back skips it.
        case 1: {
            Intent it = new Intent(a.currentActivity, ActivityP2PSell.class);
            it.putExtra("extra_exchange_id", a.orderId);
            it.putExtra("extra_request_number", a.orderNumber);
            it.putExtra("extra_is_for_edit", true);
            a.startActivity(it);
            a.finish();
            break;
        }
        // Any mode other than 0 and 1 lands here and shows a dialog built from a layout resource,
        // wired to an ActionCallback on this activity.
        default: {
            AppUtils.createDialog(a.currentActivity, 2131558608, true, new ActionCallback(a, 27)).show();
            break;
        }
    }
	}
}
