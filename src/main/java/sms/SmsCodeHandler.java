package sms;

import AppGlobals.AppUtils;
import events.MessageListener;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

public final class SmsCodeHandler implements MessageListener, Runnable {

    public final ActivityP2PBuy activity;

    public final int kind;

    public String code;

    public SmsCodeHandler(ActivityP2PBuy activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onMessage(String message) {
        this.code = AppUtils.extractCode(message);
        if (this.code != null && this.code.length() > 0) {
            this.activity.runOnUiThread(this);
        }
    }

    @Override
    public final void run() {
        this.activity.smsCodeInput.setText(this.code);
        this.activity.smsCodeInput.setSelection(this.code.length());
    }
}
