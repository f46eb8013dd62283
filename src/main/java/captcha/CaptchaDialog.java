package captcha;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import AppGlobals.AppUtils;

import app.camera.video.ApiCallback;
import app.dialog.ItemListener;
import app.viewmodel.RequestViewModel;

import callbacks.LoginDialogCallbacksRefresh;

import com.google.android.material.datepicker.k_2;

import dialogs.CustomDialog;

import listeners.CaptchaResultListener;

import telrano.ir.bidarz.R;

import touch.TouchHandler;

public final class CaptchaDialog implements ItemListener {
    public final Context context;
    public final Handler handler;
    public final RequestViewModel viewModel;
    public final ApiCallback captcha;
    public final LoginDialogCallbacksRefresh refresh;
    public CaptchaResultListener listener;
    public CustomDialog dialog;

    public CaptchaDialog(Context context, Handler handler, RequestViewModel viewModel) {
        this.context = context;
        this.handler = handler;
        this.viewModel = viewModel;
        this.captcha = new ApiCallback();
        this.refresh = new LoginDialogCallbacksRefresh(captcha, 8);
    }

    public final void prepare() {
        dialog = AppUtils.createDialog(context, R.layout.dialog_captch, false, this);
        ViewGroup root = dialog.findViewById(R.id.waz);
        captcha.root = root;
        captcha.activity = (Activity) context;
        captcha.handler = handler;
        captcha.viewModel = viewModel;
        captcha.captchaValue = "";
        captcha.loading = false;
        captcha.captchaImage = root.findViewById(R.id.CoefficientImage);
        captcha.sliderImage = root.findViewById(R.id.BurnImage);
        captcha.closeButton = root.findViewById(R.id.dialogClose);
        captcha.progressBar = root.findViewById(R.id.prizepool);
        captcha.listener = refresh;
        captcha.closeButton.setOnClickListener(new k_2(captcha, 22));
        captcha.sliderImage.setOnTouchListener(new TouchHandler(captcha, 4));
    }

    public final void show() {
        dialog.show();
        captcha.load();
    }

    @Override
    public void onDialogShown(Dialog shown) {
        refresh.onDialogShown(shown);
    }

    @Override
    public void onDialogDismissed() {
        refresh.onDialogDismissed();
        if (listener != null && captcha.captchaValue.length() > 0) {
            listener.onCaptchaSolved(captcha.captchaId, captcha.captchaValue);
        }
    }

    @Override
    public void onDialogError(String result) {
        refresh.onDialogError(result);
    }
}
