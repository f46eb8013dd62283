/*
 * Click listener whose onClick has an empty body, so a click has no effect.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

public final class P2pBuyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
