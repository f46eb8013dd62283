/*
 * Writes an icon string into one row of the swap history list and redraws that row. Kind 0 sets
 * the row's fromIcon and any other kind sets its toIcon. The activity is reached through the
 * holder's target. A row index at or past the end of the list is skipped, so a list that shrank
 * before this task ran is left untouched.
 */
package app.callbacks;

import models.SwapHistoryItem;
import telrano.ir.bidarz.activities.ActivitySwapHistory;

public final class SwapHistoryUpdateTask implements Runnable {

    public final int kind;
    public final CallbackAdapter holder;
    public final int position;
    public final String text;

    public SwapHistoryUpdateTask(CallbackAdapter aHolder, int aPos, String aValue, int argKind) {
        kind = argKind;

        holder = aHolder;
        position = aPos;
        text = aValue;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                final ActivitySwapHistory host = (ActivitySwapHistory) holder.target;
                if (host.historyItems.size() > position) {
                    ((SwapHistoryItem) host.historyItems.get(position)).fromIcon = text;
                    try {
                        // An exception from the adapter refresh is printed and swallowed; the
                        // field write above stays in place.
                        host.historyAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                return;
            default:
                final ActivitySwapHistory activity = (ActivitySwapHistory) holder.target;
                if (activity.historyItems.size() > position) {
                    ((SwapHistoryItem) activity.historyItems.get(position)).toIcon = text;
                    try {
                        activity.historyAdapter.notifyItemChanged(position);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                    return;
                }
        }
    }
}
