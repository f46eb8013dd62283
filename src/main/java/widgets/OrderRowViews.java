package widgets;

import android.view.MotionEvent;
import android.view.View;

import app.callbacks.TradesCallback;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class OrderRowViews {
    public static final int STEP_PERCENT = 25;

    public View stepDot0, stepDot1, stepDot2, stepDot3, stepDot4;
    public View stepLine1, stepLine2, stepLine3, stepLine4;
    public TradesCallback listener;
    public int percent;

    public final void setStep(int percent) {
        this.percent = percent;
        View[] dots = {stepDot0, stepDot1, stepDot2, stepDot3, stepDot4};
        View[] lines = {null, stepLine1, stepLine2, stepLine3, stepLine4};
        for (int i = 0; i < dots.length; i++) {
            boolean reached = percent > 0 && percent >= i * STEP_PERCENT;
            mark(dots[i], reached);
            mark(lines[i], reached);
        }
    }

    private static void mark(View view, boolean reached) {
        if (view != null) {
            view.setSelected(reached);
            view.setAlpha(reached ? 1.0f : 0.4f);
        }
    }

    public final boolean onTrackTouched(View track, MotionEvent event) {
        int width = track.getWidth();
        if (width <= 0) {
            return false;
        }
        float fraction = Math.max(0.0f, Math.min(1.0f, event.getX() / width));
        if (track.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            fraction = 1.0f - fraction;
        }
        int step = Math.round(fraction * 4) * STEP_PERCENT;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || step != this.percent) {
            select(step);
        }
        return true;
    }

    public final void select(int percent) {
        setStep(percent);
        if (this.listener != null) {
            ActivityTrades trades = this.listener.trades;
            trades.applyPercentValues(-1.0, -1.0, -1.0, percent);
            trades.syncInputs();
        }
    }
}
