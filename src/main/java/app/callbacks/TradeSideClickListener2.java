/*
 * Click listener that ends the trades-chart screen with a result. It puts "BUY" under "trade_side"
 * for mode 0 and "SELL" for anything else, sets result code -1 (Activity.RESULT_OK) and finishes
 * the host activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

public final class TradeSideClickListener2 implements View.OnClickListener {

    public final int mode;
    public final TradesChartsFragment2 owner;

    public TradeSideClickListener2(TradesChartsFragment2 tradesChartsFragment2, int i) {
        this.mode = i;
        this.owner = tradesChartsFragment2;
    }

    @Override
    public final void onClick(View view) {
        TradesChartsFragment2 tradesChartsFragment2 = this.owner;
        tradesChartsFragment2.getClass();
        Intent intent = new Intent();
        if (mode == 0) {
            intent.putExtra("trade_side", "BUY");
        } else {
            intent.putExtra("trade_side", "SELL");
        }
        tradesChartsFragment2.activity.setResult(-1, intent);
        tradesChartsFragment2.activity.finish();
    }
}
