package androidx.credentials.playservices.controllers.GetRestoreCredential;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks.BaseActivity;

import telrano.ir.bidarz.BidarzApplication;

public final class b_2 implements OnFailureListener {

    public final int kind;

    public final BidarzApplication app;

    public final BaseActivity activity;

    public final String action;

    public final OnSuccessListener listener;

    public b_2(BidarzApplication app, BaseActivity activity, String action, OnSuccessListener listener, int kind) {
        this.kind = kind;
        this.app = app;
        this.activity = activity;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
        this.listener.onSuccess("RECAPTCHA_ERROR");
    }
}
