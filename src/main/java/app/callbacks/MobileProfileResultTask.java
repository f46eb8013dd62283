package app.callbacks;

import android.view.View;
import android.content.Intent;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityProfileMobile;

public final class MobileProfileResultTask implements Runnable {
    public final int mode;
    public MobileProfileResultTask(ActivityProfileMobile activityProfileMobile,boolean success, String response, String message, int mode){
        this.mode = mode;
        this.activity = activityProfileMobile;
        this.success = success;
        this.response = response;
        this.message = message;
    }
    public final ActivityProfileMobile activity;
    public final boolean success;
    public final String response;
    public final String message;
    @Override
    public final void run() {
        String failed;
        switch (this.mode) {
            case 0:
                ActivityProfileMobile mobileActivity = activity;
                String type = response;
                String text = message;
                if (success) {
                    if ("error".equals(type)) {
                        BaseActivity.animateIn(mobileActivity.errorPanel);
                        mobileActivity.errorText.setText(text);
                    } else {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("extra_default_value", mobileActivity.buyList);
                            mobileActivity.setResult(-1, intent);
                            mobileActivity.finish();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    BaseActivity.animateIn(mobileActivity.errorPanel);
                    failed = mobileActivity.getString(2131887388);
                    AppUtils.showToast(mobileActivity.currentActivity, failed, 1);
                }
                break;
            default:
                ActivityProfileMobile mobileActivity2 = activity;
                String type2 = response;
                String text2 = message;
                if (success) {
                    if ("error".equals(type2)) {
                        BaseActivity.animateIn(mobileActivity2.resendErrorPanel);
                        AppUtils.showToast(mobileActivity2.currentActivity, text2, 1);
                    } else {
                        try {
                            BaseActivity.animateIn(mobileActivity2.errorPanel);
                            mobileActivity2.step = 2;
                            mobileActivity2.resendProgress.setVisibility(View.GONE);
                            mobileActivity2.countdownText.setVisibility(View.VISIBLE);
                            mobileActivity2.remainingSeconds = 30;
                            mobileActivity2.countdownText.setText(AppUtils.formatSeconds(30));
                            mobileActivity2.countdownTimer.start();
                        } catch(Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    BaseActivity.animateIn(mobileActivity2.resendErrorPanel);
                    failed = mobileActivity2.getString(2131887388);
                    AppUtils.showToast(mobileActivity2.currentActivity, failed, 1);
                }
                break;
        }
    }
}
