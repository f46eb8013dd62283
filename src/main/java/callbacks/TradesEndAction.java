package callbacks;

import android.graphics.PorterDuff;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesEndAction implements Runnable {

    public final ActivityTrades trades;

    public final int kind;

    public TradesEndAction(ActivityTrades trades, int kind) {
        this.trades = trades;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int color = this.kind == 0 ? 2131099781 : 2131100463;
        this.trades.favoriteButton.setColorFilter(ContextCompat.getColor(this.trades, color), PorterDuff.Mode.SRC_IN);
        this.trades.favoriteButton.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(150L)
                .setInterpolator(new OvershootInterpolator())
                .withEndAction(null)
                .start();
    }
}
