// Stands in for ir.hamsaa.persiandatepicker.api.PersianPickerDate (PersianDatePicker library, not served).
package ir.hamsaa.persiandatepicker;

public class PersianPickerDate {
    public int year;
    public int month;
    public int day;

    public final void u(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getPersianYear() { return year; }

    public int getPersianMonth() { return month; }

    public int getPersianDay() { return day; }

    public String getPersianLongDate() { return year + "/" + month + "/" + day; }
}
