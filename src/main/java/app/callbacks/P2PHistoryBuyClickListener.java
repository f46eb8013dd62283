/*
 * Handles two kinds of click on the P2P buy-history screen: code 0 closes it, and any other code
 * toggles the cancelled-orders filter icon and reloads the history.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import telrano.ir.bidarz.activities.ActivityP2PHistoryBuy;

public final class P2PHistoryBuyClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityP2PHistoryBuy buy;

    public P2PHistoryBuyClickListener(ActivityP2PHistoryBuy buy, int action) {
        this.action = action;
        this.buy = buy;
    }

    @Override
    public final void onClick(View view) {
        ActivityP2PHistoryBuy activityP2PHistoryBuy = this.buy;
        switch (action) {
            case 0:
                activityP2PHistoryBuy.finish();
                return;
            default:
                activityP2PHistoryBuy.getClass();
                ImageView imageView = (ImageView) view;
                Object tag = imageView.getTag();
                // Any tag other than "on", including null, is treated as off, so the first tap
                // turns hiding on.
                if ("on".equals(tag)) {
                    imageView.setTag("off");
                    imageView.setImageResource(2131231007);
                    activityP2PHistoryBuy.hideCancelled = false;
                } else {
                    imageView.setTag("on");
                    imageView.setImageResource(2131231009);
                    activityP2PHistoryBuy.hideCancelled = true;
                }
                // loadBuyHistory(1) rebuilds the list under the new filter.
                activityP2PHistoryBuy.loadBuyHistory(1);
                return;
        }
    }
}
