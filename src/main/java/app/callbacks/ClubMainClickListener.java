/*
 * Handles clicks for three controls of the club screen, choosing the action by the mode fixed at
 * construction. Mode 0 closes the screen. Mode 1 opens the terms address from string resources
 * through the screen's chooser. Any other mode opens the club history screen.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubMain;

public final class ClubMainClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityClubMain main;

    public ClubMainClickListener(ActivityClubMain main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        ActivityClubMain main = this.main;
        switch (mode) {
            case 0: {
                main.finish();
                break;
            }
            case 1: {
                Uri uri = Uri.parse(main.getString(R.string.href_terms));
                main.openUriChooser(uri);
                break;
            }
            // Every mode besides 0 and 1 lands here, so a new mode number opens the history screen
            // unless it gets its own case.
            default:
                main.startActivity(new Intent(main, ActivityClubHistory.class));
                break;
        }

    }

}
