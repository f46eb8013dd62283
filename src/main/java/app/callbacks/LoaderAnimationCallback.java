package app.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class LoaderAnimationCallback extends Animatable2Compat.AnimationCallback implements Runnable {
    public final ImageView icon;
    public final AnimatedVectorDrawableCompat drawable;

    public LoaderAnimationCallback(ImageView icon, AnimatedVectorDrawableCompat drawable) {
        this.icon = icon;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationEnd(Drawable d) {
        icon.post(this);
    }

    @Override
    public final void run() {
        drawable.start();
    }
}
