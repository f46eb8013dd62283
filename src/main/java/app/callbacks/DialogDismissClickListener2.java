/*
 * Click listener that dismisses the CustomDialog it was built with. Every mode value, whether 0 to
 * 8 or any other, runs the same dismiss call, so the mode changes nothing observable here.
 */
package app.callbacks;

import android.view.View;

import dialogs.BaseDialog;
import dialogs.CustomDialog;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivityP2POffers;

public final class DialogDismissClickListener2 implements View.OnClickListener {

    public final CustomDialog dialog;
    /**
     * Stored and switched on, but no branch differs from another. Callers may pass any int,
     * including a negative one, and get the same dismissal.
     */
    public final int mode;

    public DialogDismissClickListener2(CustomDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Assigning a CustomDialog to a BaseDialog variable compiles only because
                // CustomDialog is a subtype of BaseDialog. dismiss is called through that
                // supertype in every branch.
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 1: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 2: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 3: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 4: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 5: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 6: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 7: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 8: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            // Reached for mode 9 and above and for negative modes, and it still dismisses the
            // dialog.
            default: {
                final BaseDialog dialog = this.dialog;
                dialog.dismiss();
            }
        }
    }
}
