package app.callbacks;

import android.content.Intent;

import app.ui.holder.ItemSelectionCallback;
import models.SelectedItem;

public final class MultiCallback3 implements ItemSelectionCallback {

    public final Object target;

    public final Object picker;

    public MultiCallback3(Object target) {
        this.target = target;
        this.picker = target;
    }

    @Override
    public void onSelected(SelectedItem trade) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("trade_side", trade.side);
        resultIntent.putExtra("trade_price", trade.price);
        TradesChartsFragment2 fragment = (TradesChartsFragment2) target;
        fragment.activity.setResult(-1, resultIntent);
        fragment.activity.finish();
    }
}
