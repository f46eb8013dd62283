package touch;

import android.view.MotionEvent;
import android.view.View;

import widgets.OrderRowViews;

public final class TouchDismissListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            default:
                return ((OrderRowViews) target).onTrackTouched(view, event);
        }
    }
}
