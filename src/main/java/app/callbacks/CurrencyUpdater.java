/*
 * Runs on the UI thread to store a loaded value into one CurrencyEntry of ActivityCurrencies and
 * tell the list adapter that the row changed. It is created by CurrencyCallback, whose event
 * decides the target field: 0 writes secondaryInfo, other values write primaryInfo.
 */
package app.callbacks;

import app.camera.video.DepositPresenter;
import models.CurrencyEntry;

import telrano.ir.bidarz.activities.ActivityCurrencies;

public final class CurrencyUpdater implements Runnable {
    public final int event;
    public final DepositPresenter presenter;
    public final int position;
    public final String value;

    public CurrencyUpdater(DepositPresenter presenter, int position, String value, int event) {
        this.event = event;
        this.presenter = presenter;
        this.position = position;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (event) {
            case 0:
                ActivityCurrencies activity = (ActivityCurrencies) this.presenter.owner;
                int size = activity.items.size();
                int position = this.position;
                // The list may have shrunk since the load started; with 3 items and position 5 the
                // check fails and the value is dropped instead of indexing past the end.
                if(size > position) {
                    CurrencyEntry item = (CurrencyEntry) activity.items.get(position);
                    item.secondaryInfo = value;
                    // An adapter failure is only printed, so the field stays updated even if the
                    // row is not redrawn.
                    try {
                        activity.listAdapter.notifyItemChanged(position);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            default:
                ActivityCurrencies activity2 = (ActivityCurrencies) this.presenter.owner;
                int size2 = activity2.items.size();
                int position2 = this.position;
                if(size2 > position2) {
                    CurrencyEntry item2 = (CurrencyEntry) activity2.items.get(position2);
                    item2.primaryInfo = value;
                    try {
                        activity2.listAdapter.notifyItemChanged(position2);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                break;
        }
    }
}
