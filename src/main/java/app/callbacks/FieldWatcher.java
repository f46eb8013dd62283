package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;

public final class FieldWatcher implements TextWatcher {

    public final ActivityAuthenticationInfo activity;

    public final int kind;

    public FieldWatcher(ActivityAuthenticationInfo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                this.activity.cellphoneError.setText("");
                return;
            case 1:
                this.activity.nationalCodeError.setText("");
                return;
            case 3:
                this.activity.birthDateError.setText("");
                return;
            default:
                return;
        }
    }
}
