/*
 * Returns the chosen trade side to whatever started the host activity and then closes it. Side 0
 * puts "BUY" under the extra "trade_side", and any other value puts "SELL".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

public final class TradeSideClickListener implements View.OnClickListener {
    public final int side;
    /**
     * owner.activity is dereferenced on click, so it must be set before the button can be pressed.
     */
    public final TradesChartsFragment owner;

    public TradeSideClickListener(TradesChartsFragment owner, int side) {
        this.side = side;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (side) {
            case 0:
                TradesChartsFragment preBottomSheet = owner;
                intent = new Intent();
                intent.putExtra("trade_side", "BUY");
                // -1 is Activity.RESULT_OK, so the caller receives a successful result carrying
                // the side extra.
                preBottomSheet.activity.setResult(-1, intent);
                preBottomSheet.activity.finish();
                break;
            default:
                TradesChartsFragment preBottomSheet2 = owner;
                intent = new Intent();
                intent.putExtra("trade_side", "SELL");
                preBottomSheet2.activity.setResult(-1, intent);
                preBottomSheet2.activity.finish();
                break;
        }
    }
}
