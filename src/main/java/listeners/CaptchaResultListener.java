package listeners;

import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class CaptchaResultListener {
    public final ActivityProfileSignup activity;

    public CaptchaResultListener(ActivityProfileSignup activity) {
        this.activity = activity;
    }

    public final void onCaptchaSolved(String captchaId, String captchaAnswer) {
        activity.captchaId = captchaId;
        activity.captchaAnswer = captchaAnswer;
        activity.submit();
    }
}
