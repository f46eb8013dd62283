package h4;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            default: {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    int action = event.getActionMasked();
                    boolean touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                    parent.requestDisallowInterceptTouchEvent(touching);
                }
                return false;
            }
        }
    }
}
