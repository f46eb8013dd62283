package app.anim;

import android.animation.Animator;
import android.app.Dialog;

import app.callbacks.BaseActivity;

public final class DialogAnimatorListener implements Animator.AnimatorListener {

    public final BaseActivity activity;

    public final int kind;

    public DialogAnimatorListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Dialog dialog = this.activity.alertDialog;
        if (dialog != null && dialog.isShowing() && !this.activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
