package hosts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.callbacks.DispatchRunnable;
import events.MessageListener;

public final class CurrencyHost implements MessageListener, DialogInterface.OnClickListener, app.dialog.ItemListener, app.ui.holder.ActionListener, app.ui.holder.TradeActionListener {

    public final int kind;

    public final Object target;

    public final Object activity;

    public final Object owner;

    public CurrencyHost(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = target;
        this.owner = target;
    }

    @Override
    public final void onMessage(String message) {
        Activity host = (Activity) this.target;
        host.runOnUiThread(new DispatchRunnable(19, this, message));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind != 23 || which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        Activity host = (Activity) this.target;
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, host.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", host.getPackageName(), null));
        }
        try {
            host.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
    }

    @Override
    public final void onDialogDismissed() {
        if (this.kind == 26 || this.kind == 28) {
            ((Activity) this.target).finish();
        }
    }

    @Override
    public final void onDialogError(String result) {
    }

    @Override
    public final void onItemChange(int position, models.OtcHistoryItem item) {
        app.callbacks.BaseActivity host = (app.callbacks.BaseActivity) this.target;
        host.viewModel.loadImage(item.symbol + ".png", 1, new app.imaging.CallbackWrapper(this, position, 29));
    }

    @Override
    public final void onItemAction(models.OtcHistoryItem item) {
        copyRequestNumber(item.requestNumber);
    }

    /** Copies a request number and tells the user. */
    private void copyRequestNumber(String requestNumber) {
        Activity host = (Activity) this.target;
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) host.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(host.getString(2131887166), requestNumber));
        android.widget.Toast.makeText(host, 2131886368, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onOpen(models.ExchangeRequest item) {
        Activity host = (Activity) this.target;
        if (item.status == 0) {
            AppGlobals.AppUtils.showMessage(host, host.getString(2131887241), 2);
            return;
        }
        Intent intent = new Intent(host, telrano.ir.bidarz.activities.ActivityP2PBuy.class);
        intent.putExtra("extra_offer_id", item.id);
        intent.putExtra("extra_request_number", item.requestNumber);
        host.startActivity(intent);
    }

    @Override
    public final void onItemAction(final int position, models.ExchangeRequest item) {
        final Activity host = (Activity) this.target;
        ((app.callbacks.BaseActivity) host).viewModel.loadImage(item.heading + ".png", 1, new app.network.ImageCallback() {
            @Override
            public void onImageLoaded(String key, boolean success) {
                if (key != null) {
                    host.runOnUiThread(new app.callbacks.UiUpdateTask(CurrencyHost.this, position, key, 11));
                }
            }
        });
    }

    @Override
    public final void onDelete(models.ExchangeRequest item) {
        copyRequestNumber(item.requestNumber);
    }

    @Override
    public final void onSecondaryItemAction(final int position, final models.ExchangeRequest item) {
        final telrano.ir.bidarz.activities.ActivityP2PHistoryBuy host = (telrano.ir.bidarz.activities.ActivityP2PHistoryBuy) this.target;
        host.viewModel.loadImage(item.secondaryImageUrl, 10, new app.network.ImageCallback() {
            @Override
            public void onImageLoaded(String key, boolean success) {
                if (key != null) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            item.secondaryImageUrl = key;
                            host.historyAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void onItemTap(models.OtcHistoryItem item) {
        String description = item.description;
        if (description != null && !description.isEmpty()) {
            AppGlobals.AppUtils.showMessage((Activity) this.target, description, 2);
        }
    }
}
