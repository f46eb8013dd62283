/*
 * Runnable that performs one UI action on the OTC sell activity, chosen by a final mode: 0 shows
 * step 0 with false, and any other value marks the next button busy.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class OtcSellRunnable implements Runnable {

    public final int mode;
    public final ActivityOTCSell sellActivity;

    public OtcSellRunnable(ActivityOTCSell sellActivity, int i) {
        mode = i;
        this.sellActivity = sellActivity;
    }

    @Override
    public final void run() {
        ActivityOTCSell sellActivity;
        switch (mode) {
            case 0:
                sellActivity = this.sellActivity;
                sellActivity.showStep(0, false);
                break;
            default:
                sellActivity = this.sellActivity;
                sellActivity.makeButtonViewBusy(sellActivity.nextButton);
                break;
        }
    }
}
