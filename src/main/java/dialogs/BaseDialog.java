package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialog.ItemListener;

import telrano.ir.bidarz.R;

public class BaseDialog extends BottomSheetDialog {
    public Object listener;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
        View confirmView = findViewById(R.id.confirmView);
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("");
                }
            });
        }
        View cancelView = findViewById(R.id.cancelView);
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
    }

    public BaseDialog(Context context, View content) {
        super(context);
        setContentView(content);
    }

    public final void setListener(Object callback) {
        this.listener = callback;
        if (callback == null) {
            return;
        }
        if (callback instanceof DialogInterface.OnShowListener) {
            setOnShowListener((DialogInterface.OnShowListener) callback);
        } else {
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (listener instanceof ItemListener) {
                        ((ItemListener) listener).onDialogShown(BaseDialog.this);
                    }
                }
            });
        }
        if (callback instanceof DialogInterface.OnDismissListener) {
            setOnDismissListener((DialogInterface.OnDismissListener) callback);
        } else {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener instanceof ItemListener) {
                        ((ItemListener) listener).onDialogDismissed();
                    }
                }
            });
        }
        if (callback instanceof DialogInterface.OnCancelListener) {
            setOnCancelListener((DialogInterface.OnCancelListener) callback);
        }
    }

    public final void confirm(String value) {
        if (listener instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) listener).onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(getWindow() != null ? getWindow().getDecorView() : null);
        } else if (listener instanceof cropview.ItemListener) {
            ((cropview.ItemListener) listener).onRequestSubmit(value);
        } else if (listener instanceof ItemListener) {
            ((ItemListener) listener).onDialogError(value);
        }
        dismiss();
    }
}
