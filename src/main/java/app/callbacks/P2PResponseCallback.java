/*
 * Image-load callback for one position in a list owned by a DialogCallback whose host is an
 * activity. A non-null ticket becomes a UI-thread runnable carrying the owner, position and
 * ticket, and a null ticket does nothing. Kind 0 and the default branch cast the host to
 * ActivityP2PHistorySell and post UpdateItemRunnable in mode 0 or 1. Kind 2 accepts any Activity
 * host and posts UiUpdateTask with mode 9.
 */
package app.callbacks;

import android.app.Activity;

import app.dialogs.DialogCallback;
import app.network.ImageCallback;

import telrano.ir.bidarz.activities.ActivityP2PHistorySell;

public final class P2PResponseCallback implements ImageCallback {
    public final int kind;
    public final DialogCallback owner;
    public final int position;

    public P2PResponseCallback(DialogCallback varOwner, int varPosition, int varKind) {
        this.kind = varKind;
        this.owner = varOwner;
        this.position = varPosition;
    }

    @Override
    public final void onImageLoaded(String varTicket, boolean varSuccess) {
        DialogCallback varOwner;
        ActivityP2PHistorySell varActivity;
        int varPosition;
        switch (this.kind) {
            case 0:
                varOwner = this.owner;
                if (varTicket != null) {
                    // owner.host must be an ActivityP2PHistorySell here, otherwise the cast throws
                    // ClassCastException.
                    varActivity = (ActivityP2PHistorySell) varOwner.host;
                    varPosition = this.position;
                    varActivity.runOnUiThread(new UpdateItemRunnable(varOwner, varPosition, varTicket, 0));
                    return;
                }
                return;
            case 2:
                varOwner = this.owner;
                if (varTicket != null) {
                    ((Activity) varOwner.host).runOnUiThread(new UiUpdateTask(varOwner, this.position, varTicket, 9));
                }
                return;
            default:
                varOwner = this.owner;
                if (varTicket != null) {
                    varActivity = (ActivityP2PHistorySell) varOwner.host;
                    varPosition = this.position;
                    varActivity.runOnUiThread(new UpdateItemRunnable(varOwner, varPosition, varTicket, 1));
                    return;
                }
                return;
        }
    }
}
