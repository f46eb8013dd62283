package androidx.appcompat.widget;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class f1_2 implements Runnable {

    public final int kind;

    public final Object target;

    public f1_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ActivityProfileSignup activity = (ActivityProfileSignup) this.target;
        activity.scrollPage.fullScroll(View.FOCUS_DOWN);
        activity.scrollScheduled = false;
    }
}
