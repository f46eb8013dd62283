/*
 * Index 0 closes the P2P history screen, and any other index flips a hide-cancelled switch and
 * reloads the history.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PHistory;

public final class P2PHistoryClickListener implements View.OnClickListener {
    public final ActivityP2PHistory activity;
    public final int index;

    public P2PHistoryClickListener(ActivityP2PHistory activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            default:
                ImageView imgView = (ImageView) view;
                // Any tag other than "on", including null, counts as off, so the first tap on an
                // untagged view turns the switch on and sets hideCancelled true. Either way,
                // loadHistory(1) reloads the list.
                if ("on".equals(imgView.getTag())) {
                    imgView.setTag("off");
                    imgView.setImageResource(R.drawable.ic_toggle_off);
                    activity.hideCancelled = false;
                } else {
                    imgView.setTag("on");
                    imgView.setImageResource(R.drawable.ic_toggle_on);
                    activity.hideCancelled = true;
                }
                activity.loadHistory(1);
                break;
        }
    }
}
