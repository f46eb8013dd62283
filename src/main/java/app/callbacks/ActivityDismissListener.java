/*
 * Handles dialog dismissal for several screens. The kind given at construction picks which
 * activity class the held screen is cast to and what happens when its dialog closes. Kinds 0 and 1
 * close the two authentication screens unless their dialogShown flag is set. Kind 2 always closes
 * the club screen, kind 3 moves an unguaranteed P2P sale to step 7, and any other kind closes the
 * swap screen.
 */
package app.callbacks;

import android.content.DialogInterface;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivitySwapMain;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public final BaseActivity screen;

    public ActivityDismissListener(BaseActivity bAct, int i10) {
        this.kind = i10;
        this.screen = bAct;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {

        // Each cast assumes the kind matches the screen's real class; a mismatch throws
        // ClassCastException when the dialog closes.
        switch (kind) {
            case 0:

                ActivityAuthenticationDocs activity = (ActivityAuthenticationDocs) this.screen;

                if (!activity.dialogShown)
                    activity.finish();

                break;

            case 1:

                ActivityAuthenticationVideo _activity = (ActivityAuthenticationVideo) this.screen;

                if (!_activity.dialogShown)
                    _activity.finish();

                break;

            case 2:

                ((ActivityClubDetails) this.screen).finish();

                break;

            case 3:

                ActivityP2PSell __activity = (ActivityP2PSell) this.screen;
                if (!__activity.isGuaranteed)
                    __activity.goToStep(7, true);

                break;

            default:

                ((ActivitySwapMain) screen).finish();

                break;
        }

    }


}
