package app.callbacks;

import android.widget.TextView;

import ir.hamsaa.persiandatepicker.PersianPickerDate;
import ir.hamsaa.persiandatepicker.PersianPickerListener;

public final class DateListener implements PersianPickerListener {
    public final BankAccountsFragment fragment;
    public final int kind;

    public DateListener(BankAccountsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDateSelected(PersianPickerDate date) {
        fragment.payDate = String.format(java.util.Locale.US, "%04d/%02d/%02d", date.getPersianYear(), date.getPersianMonth(), date.getPersianDay());
        if (fragment.fourthPicker instanceof TextView) {
            ((TextView) fragment.fourthPicker).setText(fragment.payDate);
        }
    }

    @Override
    public void onDismissed() {
        fragment.fourthPicker.clearFocus();
    }
}
