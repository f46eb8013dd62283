/*
 * Click handler for the sell-history screen: kind 0 closes the activity and any other kind flips
 * the cancelled-items filter. The toggle's state is kept in the ImageView's tag as "on" or "off".
 * Each flip reloads history from page 1 so the list follows the new filter.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import telrano.ir.bidarz.activities.ActivityP2PHistorySell;

public final class SellToggleListener implements View.OnClickListener {
    public final int kind;
    public final ActivityP2PHistorySell sell;

    public SellToggleListener(ActivityP2PHistorySell varSell, int varKind) {
        this.kind = varKind;
        this.sell = varSell;
    }

    @Override
    public final void onClick(View view) {
        ActivityP2PHistorySell varSell = this.sell;
        switch (this.kind) {
            case 0:
                varSell.finish();
                return;
            default:
                ImageView varToggle = (ImageView) view;
                // A tag that is null or anything other than "on" counts as off, so the first click
                // on an untagged view sets the tag to "on" and hideCancelled to true.
                if ("on".equals(varToggle.getTag())) {
                    varToggle.setTag("off");
                    varToggle.setImageResource(2131231007);
                    varSell.hideCancelled = false;
                } else {
                    varToggle.setTag("on");
                    varToggle.setImageResource(2131231009);
                    varSell.hideCancelled = true;
                }
                varSell.loadSellHistory(1);
                return;
        }
    }
}
