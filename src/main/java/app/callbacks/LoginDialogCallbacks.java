/*
 * Listens to a dialog for ActivityProfileLogin and closes that activity when the dialog is
 * dismissed. Shown and error events are ignored.
 */
package app.callbacks;

import android.app.Dialog;

import app.dialog.ItemListener;

import telrano.ir.bidarz.activities.ActivityProfileLogin;

public final class LoginDialogCallbacks implements ItemListener {
    public final ActivityProfileLogin activity;

    public LoginDialogCallbacks(ActivityProfileLogin target) {
        this.activity = target;
    }

    @Override
    public void onDialogShown(Dialog dialog) {
    }

    @Override
    public void onDialogDismissed() {
        this.activity.finish();
    }

    @Override
    public void onDialogError(String result) {
    }
}
