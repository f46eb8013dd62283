/*
 * Clears a message view on ActivityProfileMobile after every edit of the watched field. Mode 0
 * clears progressPanel and any other mode clears stopPanel. The before-change and on-change hooks
 * do nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import telrano.ir.bidarz.activities.ActivityProfileMobile;

public final class ProfileMobileTextWatcher implements TextWatcher {
    public final int mode;
    public final ActivityProfileMobile activity;

    public ProfileMobileTextWatcher(ActivityProfileMobile target, int mode) {
        this.mode = mode;
        this.activity = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                this.activity.progressPanel.setText("");
                break;
            default:
                this.activity.stopPanel.setText("");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
