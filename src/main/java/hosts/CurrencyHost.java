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

public final class CurrencyHost implements MessageListener, DialogInterface.OnClickListener, app.dialog.ItemListener, app.ui.holder.ActionListener {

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
        Activity host = (Activity) this.target;
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) host.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(host.getString(2131887166), item.requestNumber));
        android.widget.Toast.makeText(host, 2131886368, 0).show();
    }

    @Override
    public final void onItemTap(models.OtcHistoryItem item) {
        String description = item.description;
        if (description != null && !description.isEmpty()) {
            AppGlobals.AppUtils.showMessage((Activity) this.target, description, 2);
        }
    }
}
