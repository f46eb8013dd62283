/*
 * Stores a loaded image URL on one ExchangeRequest in the P2P sell-history list and redraws that
 * row. Mode 0 sets imageUrl and any other mode sets secondaryImageUrl. holder.target must be an
 * ActivityP2PHistorySell, or the cast throws.
 */
package app.callbacks;

import models.ExchangeRequest;

import app.dialogs.DialogCallback;

import telrano.ir.bidarz.activities.ActivityP2PHistorySell;

public final class UpdateItemRunnable implements Runnable {


    public final int position;
    public final int mode;
    public final String value;
    public final DialogCallback holder;

    public UpdateItemRunnable(DialogCallback holder, int position, String value, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                ActivityP2PHistorySell activity = (ActivityP2PHistorySell) this.holder.target;
                // The size check skips positions past the end of the list. For example, position 5
                // with 5 items does nothing, which covers a list that shrank before this ran.
                if (activity.items.size() > this.position) {
                    ((ExchangeRequest) activity.items.get(this.position)).imageUrl = this.value;
                    try {
                        // Only that row is redrawn. An adapter exception is logged, and the URL
                        // stays stored on the item.
                        activity.historyAdapter.notifyItemChanged(this.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                ActivityP2PHistorySell activity = (ActivityP2PHistorySell) this.holder.target;
                // Same checks as mode 0, applied to the second image URL.
                if (activity.items.size() > this.position) {
                    ((ExchangeRequest) activity.items.get(this.position)).secondaryImageUrl = this.value;
                    try {
                        activity.historyAdapter.notifyItemChanged(this.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
