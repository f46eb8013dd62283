package callbacks;

import android.app.Dialog;

import AppGlobals.AppUtils;

import app.camera.video.ApiCallback;
import app.dialog.ItemListener;

public final class LoginDialogCallbacksRefresh implements ItemListener {
    public final int kind;
    public final ApiCallback captcha;

    public LoginDialogCallbacksRefresh(ApiCallback target, int kind) {
        this.kind = kind;
        this.captcha = target;
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        if (this.captcha.closeButton != null) {
            this.captcha.closeButton.setTag(dialog);
        }
    }

    @Override
    public void onDialogDismissed() {
        ApiCallback captcha = this.captcha;
        captcha.loading = false;
        if (captcha.closeButton != null) {
            captcha.closeButton.setTag(null);
        }
    }

    @Override
    public void onDialogError(String result) {
        if (result != null && result.length() > 0 && this.captcha.activity != null) {
            AppUtils.showToast(this.captcha.activity, result, 1);
        }
    }
}
