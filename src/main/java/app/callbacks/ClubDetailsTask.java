/*
 * Runnable that updates the club details screen and is meant to be posted to the UI thread. Mode 0
 * shows an error toast. Any other mode copies the title, details, score and item list already
 * stored on the activity into its views.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubDetails;

public final class ClubDetailsTask implements Runnable
{
    public final int mode;
    public final ActivityClubDetails activity;

    public ClubDetailsTask(final ActivityClubDetails activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ActivityClubDetails activity = this.activity;
        switch (this.mode)
        {
            // Mode 0 only reports the failure and leaves every view unchanged.
            case 0:
            {
                AppUtils.showToast(activity.currentActivity, activity.getString(R.string.invalid_pid), 1);
                return;
            }
            default:
            {
                // The content panel is hidden and the texts are filled from activity fields, so
                // those fields must be set before this runs.
                activity.contentPanel.setVisibility(View.GONE);
                activity.titleText.setText(activity.title);
                activity.descriptionText.setText(activity.details);
                activity.scoreText.setText(activity.formatter.E(activity.score));
                activity.adapter.setItems(activity.items);
                // The empty panel shows only when the list has no entries; for example, 0 items
                // leaves it VISIBLE and 3 items hide it.
                if (activity.items.size() > 0) {
                    activity.emptyPanel.setVisibility(View.GONE);
                }
                else {
                    activity.emptyPanel.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
