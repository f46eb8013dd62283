/*
 * Applies the outcome of a background toggle request to the screen. Modes 0 and 1 handle a
 * favorite toggle in ActivityCurrencies, and any other mode handles a block toggle in
 * ActivityP2PChats. The creator supplies the success flag, the row position, the requested enabled
 * value and a server message, and run casts target to the activity that the mode expects. For
 * favorites, a failure resets the row to the opposite of the requested value; for blocking, the
 * row changes only after success. Every branch ends by clearing the activity's loading flag.
 */
package app.callbacks;

import AppGlobals.AppUtils;
import models.ChatItem;
import models.CurrencyEntry;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityP2PChats;

public final class CurrencyToggleRunnable implements Runnable {
    public final int position;
    public final String message;
    public final boolean success;
    public final boolean enabled;
    public final int mode;
    public final BaseActivity target;

    public CurrencyToggleRunnable(BaseActivity target, boolean success, int position, boolean enabled, String message, int mode) {
        this.mode = mode;
        this.target = target;
        this.success = success;
        this.position = position;
        this.enabled = enabled;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                ActivityCurrencies current = (ActivityCurrencies) this.target;
                // Only a failure touches the row here. notifyItemChanged is guarded so that the
                // toast and the flag reset still run if it throws.
                if (!this.success) {
                    ((CurrencyEntry) current.historyItems.get(this.position)).isFavorite = !this.enabled;

                    try {
                        current.historyAdapter.notifyItemChanged(this.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty server message falls back to a fixed string resource.
                    String msg = this.message.length() > 0 ? this.message : current.getString(2131887387);
                    AppUtils.showToast(current.currentActivity, msg, 1);
                }
                current.isLoading = false;
            }
            // Same steps as mode 0, but on the main list (items and listAdapter) rather than the
            // history list.
            case 1 -> {
                ActivityCurrencies current = (ActivityCurrencies) this.target;
                if (!this.success) {
                    ((CurrencyEntry) current.items.get(this.position)).isFavorite = !this.enabled;

                    try {
                        current.listAdapter.notifyItemChanged(this.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String msg = this.message.length() > 0 ? this.message : current.getString(2131887387);
                    AppUtils.showToast(current.currentActivity, msg, 1);
                }
                current.isLoading = false;
            }
            default -> {
                ActivityP2PChats current = (ActivityP2PChats) this.target;
                if (this.success) {
                    ((ChatItem) current.items.get(this.position)).blocked = this.enabled;
                    current.chatsAdapter.notifyItemChanged(this.position);
                    AppUtils.showToast(current.currentActivity, current.getString(2131887391), 3);
                } else {
                    String msg = this.message.length() > 0 ? this.message : current.getString(2131887388);
                    AppUtils.showToast(current.currentActivity, msg, 1);
                }
                current.loading = false;
            }
        }
    }
}
