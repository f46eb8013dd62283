/*
 * Routes clicks on an affiliate tabs screen by the action code given at construction. Code 0
 * closes the screen, code 1 shows pager page 0, and any other code shows page 1. Both page
 * switches happen without animation.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityAffiliateTabs;

public final class AffiliateTabsClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityAffiliateTabs tabs;

    public AffiliateTabsClickListener(ActivityAffiliateTabs tabs, int action) {
        this.action = action;
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        ActivityAffiliateTabs main = this.tabs;

        switch (this.action) {

            case 0:
                // Back
                main.finish();
                break;

            case 1:
                main.pager.setCurrentItem(0, false);
                break;

            // Every code other than 0 and 1 lands here, so a new action needs its own case above
            // this one.
            default:
                main.pager.setCurrentItem(1, false);
                break;
        }
    }
}
