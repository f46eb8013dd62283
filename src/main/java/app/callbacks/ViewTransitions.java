package app.callbacks;

import android.view.View;

public final class ViewTransitions {

    public static void show(View view) {
        view.clearAnimation();
        view.setTag(String.valueOf(System.currentTimeMillis()));
        view.setAlpha(0.0f);
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
    }
}
