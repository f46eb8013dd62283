/*
 * Starts the Lottie animation in the given view when the dialog it is attached to is shown, so
 * playback begins only once the dialog appears.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationShowListener implements DialogInterface.OnShowListener {

    public final LottieAnimationView animationView;

    public AnimationShowListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        animationView.playAnimation();
    }
}
