/*
 * Dismisses the dialog it was built with on click. Every branch of the classId switch, default
 * included, calls dismiss, so the id passed in never changes the result.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int classId;
    public final Dialog val;

    public DialogDismissClickListener(Dialog dialog, int i) {
        this.classId = i;
        this.val = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                this.val.dismiss();
                break;
            case 1:
                this.val.dismiss();
                break;
            case 2:
                this.val.dismiss();
                break;
            default:
                this.val.dismiss();
        }
    }
}
