package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialog.ItemListener;

import telrano.ir.bidarz.R;

import java.lang.reflect.Method;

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
            confirmView.setOnClickListener(v -> confirm(""));
        }
        View cancelView = findViewById(R.id.cancelView);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> cancel());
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
                    if (!notifyListener("onDialogShown", android.app.Dialog.class, BaseDialog.this)) {
                        notifyListener("onDialogReady", android.app.Dialog.class, BaseDialog.this);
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
                    notifyListener("onDialogDismissed", null, null);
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
        } else {
            notifyListener("onDialogError", String.class, value);
        }
        dismiss();
    }

    private boolean notifyListener(String name, Class<?> type, Object arg) {
        if (listener == null) {
            return false;
        }
        if (listener instanceof ItemListener) {
            ItemListener itemListener = (ItemListener) listener;
            if ("onDialogShown".equals(name)) {
                itemListener.onDialogShown((android.app.Dialog) arg);
            } else if ("onDialogDismissed".equals(name)) {
                itemListener.onDialogDismissed();
            } else if ("onDialogError".equals(name)) {
                itemListener.onDialogError((String) arg);
            } else {
                return false;
            }
            return true;
        }
        try {
            Method method = type == null ? listener.getClass().getMethod(name) : listener.getClass().getMethod(name, type);
            if (type == null) {
                method.invoke(listener);
            } else {
                method.invoke(listener, arg);
            }
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
