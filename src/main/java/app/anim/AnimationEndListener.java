package app.anim;

import android.view.View;

public final class AnimationEndListener implements Runnable {

    public final View view;

    public final int kind;

    public AnimationEndListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setRotation(0.0f);
        this.view.setAlpha(1.0f);
        this.view.setTag(null);
    }
}
