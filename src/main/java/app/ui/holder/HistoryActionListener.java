/*
 * Handles three kinds of tap on a trade history row, chosen by the action fixed at construction,
 * casting host.target to ActivityP2PHistorySellSub each time. Action 0 opens the sell screen for
 * the row's exchange id and request number. Action 1 copies the request number to the clipboard
 * and confirms with a short toast. Any other action passes the row's actionValue to the activity's
 * onItemAction.
 */
package app.ui.holder;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import AppGlobals.AppUtils;
import actions.ActivityHost;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import models.ExchangeRequest;

public final class HistoryActionListener implements View.OnClickListener {
  public final int action;
  public final TradeDetailHolder owner;
  public final ActivityHost host;
  public final ExchangeRequest item;



    public HistoryActionListener(final TradeDetailHolder owner, final ActivityHost host, final ExchangeRequest item, final int action) {
        this.action = action;
        this.owner = owner;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final TradeDetailHolder owner = this.owner;
                owner.getAdapterPosition();
                ActivityHost host = this.host;
                ExchangeRequest item = this.item;
                int status = item.status;
                final ActivityP2PHistorySellSub activity = (ActivityP2PHistorySellSub) host.target;
                // A zero status shows a message instead of opening the sell screen
                if (status == 0) {
                    AppUtils.showMessage(activity, activity.getString(2131887241), 2);
                }
                else {
                    final Intent intent = new Intent(activity.appContext, ActivityP2PSell.class);
                    intent.putExtra("extra_exchange_id", item.exchangeId);
                    intent.putExtra("extra_request_number", item.requestNumber);
                    activity.startActivity(intent);
                    // Finishing after startActivity removes this history screen from the back
                    // stack, so pressing Back on the sell screen does not return to it.
                    activity.finish();
                }
                break;
            }
            case 1: {
                final TradeDetailHolder owner2 = this.owner;
                owner2.getAdapterPosition();
                final ActivityP2PHistorySellSub activity = (ActivityP2PHistorySellSub) this.host.target;
                final ClipData primaryClip = ClipData.newPlainText(activity.getString(R.string.key), this.item.requestNumber);
                // Replaces whatever the system clipboard held; the clip label comes from
                // R.string.key and the text is the raw request number.
                activity.clipboardManager.setPrimaryClip(primaryClip);
                Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                final TradeDetailHolder owner3 = this.owner;
                owner3.getAdapterPosition();
                ActivityHost host2 = this.host;
                final String u = this.item.actionValue;
                ((ActivityP2PHistorySellSub)host2.target).onItemAction(u);
                break;
            }
        }
    }

}
