/*
 * Closes the wallet help activity when a view it is attached to is clicked; the activity and a
 * mode are fixed at construction.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityWalletHelp;

public final class HelpClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityWalletHelp help;

    public HelpClickListener(ActivityWalletHelp help, int mode) {
        this.mode = mode;
        this.help = help;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.help;
        // Both the mode-0 branch and every other mode finish the activity, so the mode does not
        // change the outcome.
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                activity.finish();
                break;
            }
        }
    }
}
