/*
 * Handles support-ticket screen clicks. Action 0 closes the screen, action 1 clears the search
 * text and reloads, and any other action reloads with the current search text.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivitySupportTickets;

public final class SupportTicketsClickListener implements View.OnClickListener {
    public final int action;
    public final ActivitySupportTickets activity;
    public SupportTicketsClickListener(ActivitySupportTickets activityInstance, int actionPointer) {
        action = actionPointer;
        activity = activityInstance;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The field is emptied before loadTickets runs, so the reload happens with an
                // empty search field.
                activity.searchInput.setText("");
                activity.loadTickets();
                break;
            default:
                activity.loadTickets();
                break;
        }
    }
}
