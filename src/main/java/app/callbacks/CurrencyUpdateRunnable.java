/*
 * Writes one text value into a single entry of the currencies screen's history list and redraws
 * that row. Mode 0 sets the entry's secondaryInfo and any other mode sets primaryInfo. The host's
 * activity is cast to ActivityCurrencies, so the host must belong to that screen.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityCurrencies;

import hosts.CurrencyHost;
import models.CurrencyEntry;

public final class CurrencyUpdateRunnable implements Runnable {
    public final int mode;
    public final CurrencyHost currencyHost;
    public final int index;
    public final String value;

    public CurrencyUpdateRunnable(CurrencyHost host, int i, String value, int mode) {
        this.mode = mode;
        this.currencyHost = host;
        this.index = i;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityCurrencies activity = (ActivityCurrencies) this.currencyHost.activity;
                int listSize = activity.historyItems.size();
                int position = this.index;
                // Only the upper bound is checked, so the index must not be negative; an index at
                // or past the end is ignored. Example: with 3 items, index 2 is updated and index
                // 3 does nothing.
                if (listSize > position) {
                    ((CurrencyEntry) activity.historyItems.get(position)).secondaryInfo = this.value;

                    // A failed adapter notification is printed and swallowed, so the new value
                    // stays in the entry even if the row is not redrawn.
                    try {
                        activity.historyAdapter.notifyItemChanged(position);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            default:
                ActivityCurrencies curr = (ActivityCurrencies) this.currencyHost.activity;
                int s = curr.historyItems.size();
                int pos = this.index;
                // Same bounds rule as above; this branch writes primaryInfo instead of
                // secondaryInfo.
                if (s > pos) {
                    ((CurrencyEntry) curr.historyItems.get(pos)).primaryInfo = this.value;

                    try {
                        curr.historyAdapter.notifyItemChanged(pos);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }
}
