/*
 * Applies the outcome of a club data load to the club screen, using the list and score the screen
 * already holds. Mode 0 shows only an error toast. Any other mode fills the adapter from the
 * screen's items, hides the content panel, shows the empty panel only when there are no items, and
 * writes the formatted score.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubMain;

public final class ClubUpdateTask implements Runnable {

    public final int mode;

    public final ActivityClubMain main;

    public ClubUpdateTask(ActivityClubMain main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void run() {
        ActivityClubMain main = this.main;
        switch (mode) {
            case 0: {
                AppUtils.showToast(main.currentActivity, main.getString(R.string.api_info_result_error), 1);
                break;
            }
            default:
                main.adapter.setItems(main.items);
                main.contentPanel.setVisibility(View.GONE);
                if (main.items.size() > 0) {
                    main.emptyPanel.setVisibility(View.GONE);
                } else {
                    main.emptyPanel.setVisibility(View.VISIBLE);
                }
                main.scoreLabel.setText(main.formatter.formatPoints(main.score));
                break;
        }

    }

}
