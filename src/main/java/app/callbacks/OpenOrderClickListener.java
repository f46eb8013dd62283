package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ui.holder.ItemActionCallback;
import app.ui.holder.RequestActionListener;
import events.MessageListener;
import models.ChatMessage;
import models.OrderItem;
import models.TradeItem;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityOrderDetails;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivitySupportMessages;
import telrano.ir.bidarz.activities.ActivityTrades;

public final class OpenOrderClickListener implements MessageListener, RequestActionListener, ItemActionCallback {

    public final int kind;

    public final Object target;

    public final Object owner;

    public OpenOrderClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = target;
    }

    @Override
    public final void onMessage(String message) {
        ((Activity) this.target).runOnUiThread(new DispatchRunnable(21, this, message));
    }

    @Override
    public final void onMark(int position, OrderItem item) {
        Activity activity = (Activity) this.target;
        Intent intent = new Intent(activity, ActivityOrderDetails.class);
        intent.putExtra("order_data", item.json);
        activity.startActivity(intent);
    }

    @Override
    public final void updateItem(int position, ChatMessage chatItem) {
        ((ActivitySupportMessages) this.target).openUriChooser(Uri.parse(chatItem.attachment));
    }

    @Override
    public final void removeItem(ChatMessage chatItem) {
        ActivitySupportMessages messages = (ActivitySupportMessages) this.target;
        messages.clipboardManager.setPrimaryClip(ClipData.newPlainText(messages.department, chatItem.body));
        Toast.makeText(messages, 2131886368, Toast.LENGTH_SHORT).show();
    }

    public final void onTradeClick(TradeItem item) {
        TradeWizardFragment wizard = (TradeWizardFragment) this.target;
        Context context = wizard.getActivity();
        if (context == null) {
            return;
        }
        Intent intent;
        switch (item.type) {
            case 4:
                if (!wizard.searchText.contains("-")) {
                    wizard.mainActivity.openMarketScreen();
                    return;
                }
                String[] pair = wizard.searchText.split("-");
                if (pair.length < 2) {
                    wizard.mainActivity.openMarketScreen();
                    return;
                }
                intent = new Intent(context, ActivityTrades.class);
                intent.putExtra("trade_currency_a", pair[0]);
                intent.putExtra("trade_currency_b", pair[1]);
                break;
            case 5:
                intent = new Intent(context, ActivityP2POffers.class);
                intent.putExtra("filter_coin_id", wizard.selectedOffer.id);
                intent.putExtra("filter_coin_name", wizard.selectedOffer.name);
                intent.putExtra("filter_coin_symbol", wizard.selectedOffer.symbol);
                break;
            case 6:
                intent = new Intent(context, TradeWizardFragment.buySide ? ActivityOTCBuy.class : ActivityOTCSell.class);
                intent.putExtra("filter_coin_id", wizard.selectedOffer.id);
                break;
            default:
                String message = item.note != null && item.note.length() > 0 ? item.note : item.description;
                AppUtils.buildDialog(context, item.title, message != null ? message : "", null).show();
                return;
        }
        wizard.startActivity(intent);
    }

    @Override
    public final void onDelete(OrderItem item) {
        ActivityTrades trades = (ActivityTrades) this.target;
        int position = trades.openOrdersList.indexOf(item);
        if (trades.loading || position < 0) {
            return;
        }
        trades.loading = true;
        item.loading = true;
        trades.openOrdersAdapter.refreshAt(position);
        OrderRemovalTask.cancel(trades, item, position, 1);
    }
}
