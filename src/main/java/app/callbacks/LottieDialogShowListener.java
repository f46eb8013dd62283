package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

import app.anim.DialogAnimatorListener;
import AppGlobals.AppUtils;

public final class LottieDialogShowListener implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final LottieAnimationView animationView;
    public final int animationType;
    public LottieDialogShowListener(BaseActivity baseActivity, LottieAnimationView lottieAnimationView, int animationType){
        this.activity = baseActivity;
        this.animationView = lottieAnimationView;
        this.animationType = animationType;
    }
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BaseActivity baseActivity = this.activity;
        LottieAnimationView animationView = this.animationView;
        int type = this.animationType;
        animationView.playAnimation();
        Dialog dialog = baseActivity.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            baseActivity.alertDialog.dismiss();
        }
        baseActivity.alertDialog = AppUtils.createDialog(baseActivity, 2131558629, 0.0f, 80);
        LottieAnimationView animationView2 = baseActivity.alertDialog.findViewById(2131361895);
        if (type != 1) {
            if (type != 2) {
                animationView2.setAnimation(2131820550);
            } else {
                animationView2.setAnimation(2131820551);
            }
        } else {
            animationView2.setAnimation(2131820549);
        }
        animationView2.setSpeed(1.5f);
        animationView2.addAnimatorListener(new DialogAnimatorListener(baseActivity, 1));
        baseActivity.alertDialog.setOnShowListener(new AnimationShowListener(animationView2));
        baseActivity.alertDialog.show();
    }
}
