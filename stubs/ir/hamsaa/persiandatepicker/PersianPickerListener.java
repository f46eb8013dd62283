// Stands in for ir.hamsaa.persiandatepicker.api.PersianPickerListener (PersianDatePicker library, not served).
package ir.hamsaa.persiandatepicker;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate date);

    void onDismissed();
}
