package app.callbacks;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

public final class TimeClickListener implements View.OnClickListener {
    public final int kind;
    public final BankAccountsFragment fragment;
    public final TimePicker picker;

    public TimeClickListener(int kind, BankAccountsFragment fragment, TimePicker picker) {
        this.kind = kind;
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        fragment.payTime = String.format(java.util.Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute());
        if (fragment.fifthPicker instanceof TextView) {
            ((TextView) fragment.fifthPicker).setText(fragment.payTime);
        }
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
