package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.RetrofitClient;
import app.callbacks.ProfileLoginCallback;
import app.camera.video.ApiCallback;

import org.json.JSONObject;

import session.ApiSession;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivityProfileSignup;
import telrano.ir.bidarz.activities.ActivitySupportOnline;

public final class ClickListener implements View.OnClickListener {

    public final ActivityProfileLogin activity;

    public final int kind;

    public ClickListener(ActivityProfileLogin activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Sends the code typed for this login step; mode picks the ProfileLoginCallback that reads the reply. */
    private void verifyCode(EditText field, int mode) {
        ActivityProfileLogin activity = this.activity;
        if (activity.requestTime) {
            return;
        }
        activity.requestTime = true;
        ApiSession session = activity.viewModel.session;
        String body = "{\"apikey\":\"" + session.apiKey + "\", \"userId\":\"" + activity.accountUserId + "\", \"code\":" + JSONObject.quote(field.getText().toString())
                + ", \"token\":\"" + activity.loginSessionId + "\", \"action\":\"" + activity.getRecaptchaAction() + "\", \"captcha_id\":\"" + activity.getCaptchaId()
                + "\", \"captcha_answer\":\"" + activity.getCaptchaAnswer() + "\", \"type\":2}";
        RetrofitClient.post(body, new ApiCallback(19, session, new ProfileLoginCallback(activity, mode), false));
    }

    private void endIntro() {
        ActivityProfileLogin activity = this.activity;
        activity.app.preferences.edit().putBoolean("app_intro_visited", true).apply();
        activity.introPanel.setVisibility(View.GONE);
        activity.introPager.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        ActivityProfileLogin activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, ActivityProfileSignup.class));
                return;
            case 1:
                if ("busy".equals(activity.spinnerContainer.getTag())) {
                    return;
                }
                if (activity.loginStep == 2) {
                    activity.password = activity.passwordField.getText().toString();
                    activity.submitPassword();
                } else if (activity.loginStep > 2) {
                    verifyCode(activity.loginStep == 3 ? activity.getCodeField() : activity.tokenField, activity.loginStep == 3 ? 13 : activity.loginStep == 4 ? 12 : 2);
                } else {
                    activity.GenderValue();
                }
                return;
            case 2:
                activity.ussdInstructionText.setVisibility(activity.ussdInstructionText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case 4:
                new ProfileLoginCallback(activity, 1).handleBackPress();
                return;
            case 5: {
                Intent intent = new Intent(activity, ActivityMainTabs.class);
                intent.putExtra("extra_skip_splash", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 6:
                activity.openUriChooser(Uri.parse(activity.getString(R.string.href_terms)));
                return;
            case 7:
                activity.openUriChooser(Uri.parse(activity.getString(R.string.url_security)));
                return;
            case 8:
                activity.startActivity(new Intent(activity, ActivitySupportOnline.class));
                return;
            case 9:
            case 12:
                activity.requestTime = false;
                activity.submitCode();
                return;
            case 10: {
                ViewPager2 pager = activity.introPager;
                if (pager.getAdapter() != null && pager.getCurrentItem() + 1 < pager.getAdapter().getItemCount()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                } else {
                    endIntro();
                }
                return;
            }
            case 11:
                endIntro();
                return;
            case 15:
                activity.emailField.setText("");
                return;
            case 16:
                activity.passwordField.setText("");
                return;
            case 17:
                ActivityProfileLogin.togglePasswordVisibility(view, activity.passwordField);
                return;
            case 18:
                activity.toggleAdvancedSection();
                return;
            case 19:
                activity.startActivity(new Intent(activity, ActivityProfileReset.class)
                        .putExtra("extra_username", activity.old_username)
                        .putExtra("extra_is_email", !activity.isPhoneLogin));
                return;
            default:
                activity.setCaptchaAnswer("");
                activity.captchaInput.setText("");
                return;
        }
    }
}
