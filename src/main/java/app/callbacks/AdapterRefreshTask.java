/*
 * Runnable that runs on the UI thread and asks the trade list fragment's adapter to redraw one row
 * once that row's image has arrived. Kind 0 and every other kind take the same path. The position
 * is checked against the fragment's current item count first. Any exception from the adapter
 * notification is printed and swallowed, so a failed redraw does not crash the UI thread.
 */
package app.callbacks;

public final class AdapterRefreshTask implements Runnable {
    public final int kind;
    public final CallbackAdapter parent;
    public final int position;

    public AdapterRefreshTask(CallbackAdapter varParent, int varPosition, int varKind) {
        this.kind = varKind;
        this.parent = varParent;
        this.position = varPosition;
    }

    @Override
    public final void run() {
        CallbackAdapter parent = this.parent;
        int varPosition = this.position;
        // parent.target must be a TradeListFragment, otherwise this cast throws
        // ClassCastException.
        TradeListFragment fragment = (TradeListFragment) parent.target;
        int size;
        switch (this.kind) {
            case 0:
                size = fragment.items.size();
                // The list may have shrunk since the task was queued; e.g. with 3 items a queued
                // position 5 is dropped instead of notifying a row that no longer exists.
                if (size <= varPosition) {
                    return;
                }
                try {
                    fragment.adapter.notifyItemChanged(varPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                size = fragment.items.size();
                if (size <= varPosition) {
                    return;
                }
                try {
                    fragment.adapter.notifyItemChanged(varPosition);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
        }
    }
}
