package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import telrano.ir.bidarz.activities.ActivityProfileEmail;

public final class EmailTextWatcher implements TextWatcher {

    public final ActivityProfileEmail activity;

    public final int kind;

    public EmailTextWatcher(ActivityProfileEmail activity, int kind) {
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
        if (this.kind == 0) {
            this.activity.emailError.setText("");
        } else {
            this.activity.codeError.setText("");
        }
    }
}
