package touch;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.camera.video.ApiCallback;

import telrano.ir.bidarz.activities.ActivityProfileLogin;

public final class TouchHandler implements View.OnTouchListener {
    public final Object target;
    public final int kind;
    public float startX;

    public TouchHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            default: {
                ApiCallback captcha = (ApiCallback) target;
                if (captcha.loading) {
                    return true;
                }
                View slider = captcha.sliderImage;
                float maxX = Math.max(0, captcha.captchaImage.getWidth() - slider.getWidth());
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX() - slider.getTranslationX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        slider.setTranslationX(Math.max(0.0f, Math.min(maxX, event.getRawX() - startX)));
                        return true;
                    case MotionEvent.ACTION_UP: {
                        float position = slider.getTranslationX();
                        Drawable image = captcha.captchaImage.getDrawable();
                        int shownWidth = captcha.captchaImage.getWidth();
                        if (image != null && shownWidth > 0 && image.getIntrinsicWidth() > 0) {
                            position = position * image.getIntrinsicWidth() / shownWidth;
                        }
                        captcha.captchaValue = String.valueOf(Math.round(position));
                        Object dialog = captcha.closeButton.getTag();
                        if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
                            ((Dialog) dialog).dismiss();
                        }
                        if (captcha.activity instanceof ActivityProfileLogin) {
                            ActivityProfileLogin login = (ActivityProfileLogin) captcha.activity;
                            login.setCaptchaId(captcha.captchaId);
                            login.setCaptchaAnswer(captcha.captchaValue);
                            login.GenderValue();
                        }
                        return true;
                    }
                    default:
                        return true;
                }
            }
        }
    }
}
