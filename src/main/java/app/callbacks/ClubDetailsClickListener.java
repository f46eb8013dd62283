/*
 * Turns taps on the club details screen into one of three actions chosen by a fixed mode: closing
 * the screen, opening the channel link through a chooser, or starting the club history screen.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubHistory;

public final class ClubDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityClubDetails activity;

    public ClubDetailsClickListener(ActivityClubDetails details, int mode) {
        this.mode = mode;
        this.activity = details;
    }

    @Override
    public final void onClick(View view) {
        ActivityClubDetails activity = this.activity;
        // Mode 0 closes the activity, mode 1 opens the channel link, and any other value falls
        // through to the history screen.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                Uri telegramUri = Uri.parse(activity.getString(R.string.telegram_channel));
                activity.openUriChooser(telegramUri);
                break;
            default:
                Intent intent = new Intent(activity, ActivityClubHistory.class);
                activity.startActivity(intent);
                break;
        }
    }
}
