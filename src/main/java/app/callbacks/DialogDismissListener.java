/*
 * Closes one of two dialogs held by a BaseActivity on click: code 0 dismisses choiceDialog and any
 * other code dismisses loadingDialog.
 */
package app.callbacks;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final BaseActivity dialog;
    public final int action;

    public DialogDismissListener(BaseActivity baseActivity, int i5) {
        this.action = i5;
        this.dialog = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.choiceDialog.dismiss();
                return;
            // Any code other than 0, not only 1, dismisses the loading dialog.
            default:
                this.dialog.loadingDialog.dismiss();
                return;
        }
    }
}
