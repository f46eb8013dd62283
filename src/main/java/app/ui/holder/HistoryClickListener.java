/*
 * Handles clicks on a trade-history row, with the action chosen by the index given at
 * construction. Index 0 opens the buy or sell screen for the request, or shows a message when the
 * request's status is 0. Index 1 copies the request number to the clipboard and shows a toast. Any
 * other index passes the request's extra info to the history activity. In every branch the
 * activity is reached by casting the presenter's owner to ActivityP2PHistory.
 */
package app.ui.holder;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.camera.video.DepositPresenter;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import models.ExchangeRequest;
import AppGlobals.AppUtils;

public final class HistoryClickListener implements View.OnClickListener {

    /**
     * Each button gets its own instance: 0, 1 and any other value map to the three actions below.
     */
    public final int index;
    public final TraderViewHolder viewHolder;
    public final DepositPresenter presenter;
    public final ExchangeRequest offer;

    public HistoryClickListener(TraderViewHolder viewHolder, DepositPresenter presenter, ExchangeRequest offer, int index) {
        this.index = index;
        this.viewHolder = viewHolder;
        this.presenter = presenter;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    this.viewHolder.getPosition();
                    ExchangeRequest offer = this.offer;
                    ActivityP2PHistory activity = (ActivityP2PHistory) this.presenter.owner;
                    // A status of 0 blocks navigation and shows a message instead.
                    if (offer.status != 0) {
                        String requestNumber = offer.requestNumber;
                        String id = offer.id;
                        Intent intent;
                        // Trade type 2 opens the buy screen, any other the sell screen
                        if (offer.tradeType == 2) {
                            intent = new Intent(activity.appContext, ActivityP2PBuy.class);
                            // The id goes under extra_offer_id here but under extra_exchange_id
                            // for the sell screen, while the request number uses the same key for
                            // both.
                            intent.putExtra("extra_offer_id", id);
                            intent.putExtra("extra_request_number", requestNumber);
                        } else {
                            intent = new Intent(activity.appContext, ActivityP2PSell.class);
                            intent.putExtra("extra_exchange_id", id);
                            intent.putExtra("extra_request_number", requestNumber);
                        }
                        activity.startActivity(intent);
                    } else {
                        AppUtils.showMessage(activity, activity.getString(2131887241), 2);
                    }
                    return;
                }
            case 1:
                {
                    this.viewHolder.getPosition();
                    ActivityP2PHistory activity = (ActivityP2PHistory) this.presenter.owner;
                    // The clipboard entry carries a label string, with the request number as its
                    // plain-text content.
                    ClipData data = ClipData.newPlainText(activity.getString(2131887166), this.offer.requestNumber);
                    activity.clipboardManager.setPrimaryClip(data);
                    Toast.makeText(activity, 2131886368, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                {
                    this.viewHolder.getPosition();
                    // The extra info string is forwarded as is, whether null or empty.
                    String extraInfo = this.offer.extraInfo;
                    ((ActivityP2PHistory) this.presenter.owner).showExtraInfo(extraInfo);
                    return;
                }
        }
    }
}
