package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivitySupportOnline;

public final class SupportTouchListener implements View.OnTouchListener {
    public final ActivitySupportOnline activity;
    public final int kind;

    public SupportTouchListener(ActivitySupportOnline activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            default: {
                int action = event.getAction();
                if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
            }
        }
    }
}
