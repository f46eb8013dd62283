package listeners;

import android.app.Dialog;

public interface DialogListener {
    void onDialogShown(Dialog dialog);
}
