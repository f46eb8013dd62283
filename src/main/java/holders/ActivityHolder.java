package holders;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import AppGlobals.AppUtils;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.DialogClickListener2;
import app.callbacks.DialogRunnable;
import app.callbacks.DispatchRunnable;
import app.callbacks.OtcBuyCallback;
import app.callbacks.OrderRemovalTask;
import app.camera.video.ApiCallback;
import app.ui.holder.ItemActionCallback;
import app.ui.holder.ItemActionListener;
import app.ui.holder.RequestActionListener;
import app.ui.holder.TabListener;
import dialogs.CustomDialog;
import events.MessageListener;
import models.BankAccount;
import models.ChatMessage;
import models.Compensation;
import models.OrderItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOrderDetails;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityP2PMessages;
import telrano.ir.bidarz.activities.ActivityWalletDetails;

public final class ActivityHolder implements MessageListener, app.dialog.ItemListener, ItemActionListener, RequestActionListener, TabListener, ItemActionCallback {

    public final int kind;

    public Object activity;

    public Object target;

    public Object owner;

    public final Object extra;

    public final boolean flag;

    public ActivityHolder(Object activity, int kind) {
        this.kind = kind;
        this.extra = null;
        this.flag = false;
        setActivity(activity);
    }

    public ActivityHolder(int kind, Object activity, Object extra, boolean flag) {
        this.kind = kind;
        this.extra = extra;
        this.flag = flag;
        setActivity(activity);
    }

    public final void setActivity(Object activity) {
        this.activity = activity;
        this.target = activity;
        this.owner = activity;
    }

    @Override
    public final void onMessage(String message) {
        Activity host = (Activity) this.activity;
        if (host != null) {
            host.runOnUiThread(new DispatchRunnable(0, this, message));
        }
    }

    public final void onConnectivityChanged(boolean connected) {
        BaseActivity host = (BaseActivity) this.activity;
        if (host != null && !host.isFinishing()) {
            host.runOnUiThread(new DialogRunnable(this, connected ? 0 : 1));
        }
    }

    @Override
    public final void updateItem(int position, ChatMessage chatItem) {
        removeItem(chatItem);
    }

    @Override
    public final void removeItem(ChatMessage chatItem) {
        ActivityP2PMessages messages = (ActivityP2PMessages) this.activity;
        messages.clipboardManager.setPrimaryClip(ClipData.newPlainText(messages.peerUser, chatItem.body));
        Toast.makeText(messages, 2131886368, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
    }

    @Override
    public final void onDialogDismissed() {
        if (this.kind == 24) {
            ActivityWalletDetails details = (ActivityWalletDetails) this.activity;
            details.app.preferences.edit().putBoolean("app_crypto_limitation_visited", true).apply();
        }
    }

    @Override
    public final void onDialogError(String result) {
        if (this.kind == 26) {
            ActivityOTCBuy buy = (ActivityOTCBuy) this.activity;
            String body = "{" + buy.viewModel.session.authFields + "\"requestId\":\"" + buy.requestId + "\"}";
            Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).cancelOtcBuy(RequestBody.create(body, MediaType.Companion.get("application/json")));
            call.enqueue(new ApiCallback(19, buy.viewModel.session, new OtcBuyCallback(buy, 6), false));
        }
    }

    @Override
    public final void onAction(int position, BankAccount account) {
        ActivityFinancialDepositWithId deposit = (ActivityFinancialDepositWithId) this.activity;
        String path = account.iconUrl;
        if (path == null || path.length() == 0) {
            return;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        deposit.viewModel.loadImage(path, 100, new app.imaging.CallbackWrapper(this, position, 15));
    }

    @Override
    public final void onSelect(BankAccount account) {
        ActivityFinancialDepositWithId deposit = (ActivityFinancialDepositWithId) this.activity;
        String iban = account.iban;
        if (iban != null && iban.length() > 0 && !iban.startsWith("IR")) {
            iban = "IR".concat(iban);
        }
        deposit.clipboardManager.setPrimaryClip(ClipData.newPlainText(account.bankName, iban));
        Toast.makeText(deposit, R.string.copied, Toast.LENGTH_SHORT).show();
        if (this.extra instanceof Dialog) {
            ((Dialog) this.extra).dismiss();
        }
    }

    @Override
    public final void onMark(int position, OrderItem item) {
        ActivityOrders orders = (ActivityOrders) this.activity;
        Intent intent = new Intent(orders, ActivityOrderDetails.class);
        intent.putExtra("order_data", item.json);
        orders.startActivity(intent);
    }

    @Override
    public final void onDelete(OrderItem item) {
        ActivityOrders orders = (ActivityOrders) this.activity;
        int position = orders.items.indexOf(item);
        if (orders.loading || position < 0) {
            return;
        }
        orders.loading = true;
        item.loading = true;
        orders.ordersAdapter.refreshAt(position);
        OrderRemovalTask.cancel(orders, item, position, 0);
    }

    @Override
    public final void onTabSelected(int position) {
        ActivityFinancialCompensations compensations = (ActivityFinancialCompensations) this.activity;
        if (position >= 0 && position < compensations.compensations.size()) {
            Compensation tab = (Compensation) compensations.compensations.get(position);
            CustomDialog dialog = AppUtils.createDialog(compensations.currentActivity, R.layout.dialog_compensation_cancel);
            ((TextView) dialog.findViewById(R.id.textView)).setText(String.format(compensations.currencyLabel, compensations.numberFormatter.v(tab.amount)));
            ((TextView) dialog.findViewById(R.id.textView2)).setText(tab.compensationTime);
            ((TextView) dialog.findViewById(R.id.textView3)).setText(tab.status);
            ((TextView) dialog.findViewById(R.id.textView4)).setText(tab.displayType);
            TextView cancelButton = dialog.findViewById(R.id.textView5);
            cancelButton.setText(R.string.cancel);
            cancelButton.setOnClickListener(new DialogClickListener2(compensations, tab, dialog, 1));
            dialog.show();
        }
    }

    @Override
    public final void onTabChanged(Compensation tab) {
        ActivityFinancialCompensations compensations = (ActivityFinancialCompensations) this.activity;
        String amount = String.format(compensations.currencyLabel, compensations.numberFormatter.v(tab.amount));
        String time = tab.compensationTime != null ? tab.compensationTime : "";
        AppUtils.buildDialog(compensations.currentActivity, tab.displayType, amount + "\n" + time, null).show();
    }
}
