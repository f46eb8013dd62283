/*
 * Image-load callback that ignores the loaded drawable and posts a task built from the image
 * target to the view's message queue, so the task runs on the UI thread.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import images.DrawableCallback;
import images.ImageTarget;

import java.util.Objects;

public final class DrawableViewPoster extends DrawableCallback {

    public final View view;
    public final ImageTarget target;

    public DrawableViewPoster(View view, ImageTarget imageTarget) {
        this.view = view;
        this.target = imageTarget;
    }

    @Override
    public final void onDrawable(Drawable drawable) {
        ImageTarget imageTarget = this.target;
        // Fails at once on the calling thread if the target is null, rather than later inside the
        // posted task.
        Objects.requireNonNull(imageTarget);
        view.post(new com.google.android.material.timepicker.e_2(imageTarget, 16));
    }
}
