package app.dialog;

import android.app.Dialog;

public interface ItemListener {

    void onDialogShown(Dialog dialog);

    void onDialogDismissed();

    void onDialogError(String result);
}
