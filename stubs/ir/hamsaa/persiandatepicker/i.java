// Stands in for ir.hamsaa.persiandatepicker.PersianDatePickerDialog (R8 name "i"; PersianDatePicker library, not served):
// a plain dialog with year/month/day pickers that reports the chosen date to the listener. Fields as the
// library declares them: b positive text, c negative text, j today text, k today button shown.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class i {
    public static Typeface w;

    public final Context context;
    public String b = "";
    public String c = "OK";
    public String j = "Cancel";
    public boolean k;
    public int h = 1300;
    public int e = -1;
    public final PersianPickerDate i = new PersianPickerDate();
    public int u;
    public int q;
    public int l;
    public int p;
    public int t;
    public boolean v;
    public PersianPickerListener d;

    public i(Context context) {
        this.context = context;
    }

    public final void a() {
        int maxYear = e > 0 ? e : Math.max(h, i.year) + 50;
        NumberPicker year = picker(h, maxYear, i.year > 0 ? i.year : h);
        NumberPicker month = picker(1, 12, i.month > 0 ? i.month : 1);
        NumberPicker day = picker(1, 31, i.day > 0 ? i.day : 1);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(day);
        row.addView(month);
        row.addView(year);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(row).setCancelable(v)
                .setPositiveButton(b, (dialog, which) -> {
                    i.u(year.getValue(), month.getValue(), day.getValue());
                    if (d != null) d.onDateSelected(i);
                })
                .setNegativeButton(c, (dialog, which) -> {
                    if (d != null) d.onDismissed();
                });
        if (k) {
            builder.setNeutralButton(j, null);
        }
        AlertDialog dialog = builder.show();
        if (k) {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> {
                android.icu.util.Calendar today = android.icu.util.Calendar.getInstance(new android.icu.util.ULocale("fa_IR@calendar=persian"));
                year.setValue(today.get(android.icu.util.Calendar.YEAR));
                month.setValue(today.get(android.icu.util.Calendar.MONTH) + 1);
                day.setValue(today.get(android.icu.util.Calendar.DAY_OF_MONTH));
            });
        }
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.min(max, Math.max(min, value)));
        return picker;
    }
}
