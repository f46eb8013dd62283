package app.callbacks;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.recaptcha.Recaptcha;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.callback.ItemBinder;
import app.callback.SwitchingCallback;
import app.network.ResponseCallback;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.BidarzApplication;
import telrano.ir.bidarz.activities.ActivityProfileLogin;

import org.json.JSONObject;

public final class ProfileLoginCallback implements ResponseCallback, BackPressHandler, OnSuccessListener {
    public final int mode;
    public final ActivityProfileLogin activity;
    public ProfileLoginCallback(ActivityProfileLogin activityProfileLogin,int mode){
        this.mode = mode;
        this.activity = activityProfileLogin;
    }
    @Override
    public final void onResult(String type, String title, String message, boolean success) {
        ActivityProfileLogin activityProfileLogin;
        Runnable profileLoginResultRunnable;
        switch (mode) {
            case 0:
                activityProfileLogin = this.activity;
                if (success && !"error".equals(type)) {
                    try {
                        JSONObject results = new JSONObject(message).getJSONObject("results");
                        results.getBoolean("status");
                        if (!results.getBoolean("duplicate")) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activityProfileLogin);
                            Bundle bundle = activityProfileLogin.buildAnalyticsBundle();
                            bundle.putString("item_category", "Installation");
                            instance.logEvent("campaign_details", bundle);
                            instance.logEvent("app_open", bundle);
                            instance.logEvent("sign_up", bundle);
                            instance.logEvent("screen_view", bundle);
                        }
                        activityProfileLogin.app.preferences.edit().putBoolean("app_installation_checked", true).apply();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                activityProfileLogin = this.activity;
                profileLoginResultRunnable = new ProfileLoginResultRunnable(activityProfileLogin, success, type, title, message, 3);
                break;
            case 4:
            case 11:
                ActivityProfileLogin loginActivity = this.activity;
                loginActivity.loginSessionId = "";
                loginActivity.runOnUiThread(new ProfileLoginResultRunnable(loginActivity, success, type, title, message, 4));
                return;
            case 6:
                activityProfileLogin = this.activity;
                profileLoginResultRunnable = new ProfileLoginRunnable(activityProfileLogin, success, 1);
                break;
            case 7:
                activityProfileLogin = this.activity;
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showToast(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(message).getJSONObject("results");
                        String captchMode = jsonObject.getString("captcha");
                        BidarzApplication app = activityProfileLogin.app;
                        boolean z = true;
                        if (!"GoogleRecaptchaV3".equals(captchMode)) {
                            z = false;
                        }
                        app.firebaseReady = z;
                        BidarzApplication app2 = activityProfileLogin.app;
                        if (app2.firebaseReady && app2.recaptchaClient == null) {
                            Recaptcha.getTasksClient(app2, "YOUR_RECAPTCHA_SITE_KEY").addOnSuccessListener(activityProfileLogin, new SwitchingCallback(app2, 0)).addOnFailureListener(activityProfileLogin, new ItemBinder(1));
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        AppUtils.showToast(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887389), 1);
                        return;
                    }
                } else {
                    AppUtils.showToast(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                    return;
                }
            case 9:
                activityProfileLogin = this.activity;
                profileLoginResultRunnable = new ProfileLoginResultRunnable(activityProfileLogin, success, type, title, message, 1);
                break;
            case 12:
                activityProfileLogin = this.activity;
                profileLoginResultRunnable = new ProfileLoginResultRunnable(activityProfileLogin, success, type, title, message, 2);
                break;
            case 13:
                ActivityProfileLogin loginActivity2 = this.activity;
                loginActivity2.loginSessionId = "";
                loginActivity2.runOnUiThread(new ProfileLoginResultRunnable(loginActivity2, success, type, title, message, 0));
                return;
            default:
                ActivityProfileLogin loginActivity3 = this.activity;
                loginActivity3.loginSessionId = "";
                loginActivity3.runOnUiThread(new ProfileLoginResultRunnable(loginActivity3, success, type, title, message, 5));
                return;
        }
        activityProfileLogin.runOnUiThread(profileLoginResultRunnable);
    }
    @Override
    public final boolean handleBackPress() {
        ActivityProfileLogin activity2 = this.activity;
        switch (activity2.loginStep) {
            case 2:
                activity2.animateOut(activity2.passwordPanel);
                BaseActivity.animateIn(activity2.loginLoadingPanel);
                activity2.loginStep = 1;
                return false;
            case 3:
                activity2.animateOut(activity2.smsPanel);
                BaseActivity.animateIn(activity2.loginLoadingPanel);
                activity2.loginStep = 1;
                return false;
            case 4:
                activity2.animateOut(activity2.callPanel);
                BaseActivity.animateIn(activity2.passwordPanel);
                activity2.loginStep = 2;
                return false;
            case 5:
                activity2.animateOut(activity2.twoFactorPanel);
                BaseActivity.animateIn(activity2.passwordPanel);
                activity2.loginStep = 2;
                return false;
            default:
                return true;
        }
    }
    @Override
    public final void onSuccess(Object obj) {
        int currentMode = this.mode;
        String str = (String) obj;
        switch (currentMode) {
            case 5:
                ActivityProfileLogin activity2 = this.activity;
                activity2.loginSessionId = str;
                activity2.submitCode();
                return ;
            case 8:
                ActivityProfileLogin activity3 = this.activity;
                activity3.loginSessionId = str;
                activity3.GenderValue();
                return;
            default:
                ActivityProfileLogin activity4 = this.activity;
                activity4.loginSessionId = str;
                activity4.submitPassword();
                return;
        }
    }
}
