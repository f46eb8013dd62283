package dialogs;

import android.app.Dialog;
import android.widget.TextView;

import callbacks.DismissClickListener;

import telrano.ir.bidarz.R;

public final class MessageDialogListener implements app.dialog.ItemListener {

    public final String message;

    public MessageDialogListener(String message) {
        this.message = message;
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_message);
        if (messageView != null) {
            messageView.setText(this.message);
        }
        if (dialog.findViewById(R.id.btn_ok) != null) {
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new DismissClickListener(dialog, 0));
        }
    }

    @Override
    public final void onDialogDismissed() {
    }

    @Override
    public final void onDialogError(String result) {
    }
}
