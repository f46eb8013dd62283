/*
 * Toolbar click handler for ActivityP2PChats. Action 0 closes the activity, 1 empties searchInput
 * and calls loadChats(1), and any other action calls searchChats.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityP2PChats;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ActivityP2PChats activity;
    public final int action;

    public ToolbarClickListener(ActivityP2PChats activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                this.activity.finish();
            }
            case 1 -> {
                // The text is cleared first, so the field is already empty when loadChats runs.
                this.activity.searchInput.setText("");
                this.activity.loadChats(1);
            }
            default -> {
                this.activity.searchChats();
            }
        }
    }
}
