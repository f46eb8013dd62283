/*
 * Image-load callback for one row of the trade list fragment. When a ticket comes back, it queues
 * an AdapterRefreshTask for its position on the fragment activity's UI thread. A null ticket
 * queues nothing. Kind 0 posts a task of kind 1 and other kinds post kind 0, and both refresh the
 * row the same way.
 */
package app.callbacks;

import app.network.ImageCallback;

public final class ItemUpdateCallback implements ImageCallback {
    public final int kind;
    public final CallbackAdapter parent;
    public final int position;

    public ItemUpdateCallback(CallbackAdapter varParent, int varPosition, int varKind) {
        this.kind = varKind;
        this.parent = varParent;
        this.position = varPosition;
    }

    @Override
    public final void onImageLoaded(String varTicket, boolean varSuccess) {
        CallbackAdapter varParent;
        switch (this.kind) {
            case 0:
                varParent = this.parent;
                if (varTicket != null) {
                    ((TradeListFragment) varParent.target).activity.runOnUiThread(new AdapterRefreshTask(varParent, this.position, 1));
                }
                return;
            default:
                varParent = this.parent;
                if (varTicket != null) {
                    ((TradeListFragment) varParent.target).activity.runOnUiThread(new AdapterRefreshTask(varParent, this.position, 0));
                }
                return;
        }
    }
}
