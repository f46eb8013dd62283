package app.adapters;

import android.app.Dialog;

public interface ItemListener {

    void onDialogReady(Dialog dialog);

    void onDialogDismissed();
}
