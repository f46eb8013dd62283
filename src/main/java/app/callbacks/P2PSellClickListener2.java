/*
 * Handles two P2P sell-screen clicks. Action 0 toggles guaranteed visibility based on
 * refreshIcon's tag. Any other action opens the coin picker unless coinLayout is tagged
 * "disabled".
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class P2PSellClickListener2 implements View.OnClickListener {
    public final int action;
    public final ActivityP2PSell activity;
    public P2PSellClickListener2(ActivityP2PSell p2PSell, int state) {
        action = state;
        activity = p2PSell;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // A tag of "on" passes false and hides the guaranteed view; any other tag passes
                // true.
                activity.setGuaranteedVisible(!"on".equals(activity.refreshIcon.getTag()), false);
                break;
            default:
                if(!"disabled".equals(activity.coinLayout.getTag()))
                    activity.showPicker(2, new P2PSellCallback2(activity, 3), activity.coinSymbol);
                break;
        }
    }
}
