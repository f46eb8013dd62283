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
        switch (mode) {
            case 0:
                int i = ActivityClubDetails.DEFAULT_STATE;
                activity.finish();
                break;
            case 1:
                int i2 = ActivityClubDetails.DEFAULT_STATE;
                Uri telegramUri = Uri.parse(activity.getString(R.string.telegram_channel));
                activity.openUriChooser(telegramUri);
                break;
            default:
                int i3 = ActivityClubDetails.DEFAULT_STATE;
                Intent intent = new Intent(activity, ActivityClubHistory.class);
                activity.startActivity(intent);
                break;
        }
    }
}
