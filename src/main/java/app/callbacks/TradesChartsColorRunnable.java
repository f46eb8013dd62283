/*
 * Finishes the favourite button's toggle on the charts screen. Each kind tints the button with a
 * colour resource using SRC_IN and springs it back to full size over 150 ms. Kind 0 and any other
 * kind differ only in the colour resource used.
 */
package app.callbacks;

import android.graphics.PorterDuff;
import android.view.animation.OvershootInterpolator;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class TradesChartsColorRunnable implements Runnable {

    public final int kind;

    public final ActivityTradesCharts charts;

    public TradesChartsColorRunnable(ActivityTradesCharts tCharts, int i10) {
        this.kind = i10;
        this.charts = tCharts;
    }


    @Override
    public final void run() {

        switch (kind) {

            case 0:

                charts.favoriteButton.setColorFilter(androidx.core.content.ContextCompat.getColor(charts, 2131099781), PorterDuff.Mode.SRC_IN);

                // OvershootInterpolator carries the scale briefly past 1 before it settles, which
                // gives the button a bounce.
                charts.favoriteButton.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(150)
                        .setInterpolator(new OvershootInterpolator())
                        .withEndAction(null)
                        .start();

                break;


            default:

                // Same scale animation as kind 0 above; only the tint colour resource differs.
                charts.favoriteButton.setColorFilter(androidx.core.content.ContextCompat.getColor(charts, 2131100463), PorterDuff.Mode.SRC_IN);

                charts.favoriteButton.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(150)
                        .setInterpolator(new OvershootInterpolator())
                        .withEndAction(null)
                        .start();

                break;
        }

    }



}
