/*
 * Click handler for the authentication table screen, whose behavior depends on a mode fixed at
 * construction. Modes 0 and 1 close the activity. Any other mode restyles the two top tab views
 * according to which view was clicked.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationTable;

public final class AuthenticationTableClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityAuthenticationTable activity;

    public AuthenticationTableClickListener(ActivityAuthenticationTable activityAuthenticationTable, int i) {
        this.mode = i;
        this.activity = activityAuthenticationTable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        ActivityAuthenticationTable activityAuthenticationTable = this.activity;
        // Modes 0 and 1 do exactly the same thing.
        switch (this.mode) {
            case 0:
                i = ActivityAuthenticationTable.DEFAULT_INT;
                activityAuthenticationTable.finish();
                return;
            case 1:
                i = ActivityAuthenticationTable.DEFAULT_INT;
                activityAuthenticationTable.finish();
                return;
            default:
                activityAuthenticationTable.getClass();
                // A click on the view with id alltab marks the first tab selected. A click on a
                // view with any other id, not just the second tab, marks the second tab selected.
                if (view.getId() == R.id.alltab) {
                    activityAuthenticationTable.firstTabView.setBackgroundResource(R.drawable.top_tab_selected);
                    activityAuthenticationTable.secondTabView.setBackgroundResource(R.drawable.top_tab_unselected);
                } else {
                    activityAuthenticationTable.firstTabView.setBackgroundResource(R.drawable.top_tab_unselected);
                    activityAuthenticationTable.secondTabView.setBackgroundResource(R.drawable.top_tab_selected);
                    return;
                }
                return;
        }
    }
}
