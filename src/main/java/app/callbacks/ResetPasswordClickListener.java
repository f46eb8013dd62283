/*
 * Handles clicks across the two-step password reset screen in ActivityProfileReset. Actions 0 and
 * 1 show or hide the new and confirm password fields, and 2 steps back or closes the screen.
 * Action 3 submits the activation code as request step 2, action 4 submits the new password as
 * step 3, and any other action closes the activity. Both submits share the activity's
 * requestInFlight flag and build their JSON body by hand. They send it through
 * RetrofitClient.forgetPassword to a ProfileResetCallback whose mode matches the step number.
 */
package app.callbacks;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import org.json.JSONObject;

import AppGlobals.AppUtils;
import app.camera.video.ApiCallback;
import app.ads.RetrofitClient;
import session.ApiSession;
import json.JsonBuilder;
import util.StringUtils;
import app.viewmodel.RequestViewModel;
import telrano.ir.bidarz.activities.ActivityProfileReset;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final ActivityProfileReset activity;
    public final int action;

    public ResetPasswordClickListener(ActivityProfileReset activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Escapes user input so it can be placed inside a JSON string literal.
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        // quote wraps the text in double quotes and escapes it. Cutting the first and last
        // characters keeps only the escaped body, so ab"c becomes ab\"c.
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                // The tag records the state. "on" means the text is readable, so a tap masks it
                // and sets "off"; any other tag, null included, unmasks the text and sets "on".
                if ("on".equals(this.activity.passwordToggleOne.getTag())) {
                    this.activity.passwordToggleOne.setTag("off");
                    this.activity.passwordToggleOne.setImageResource(2131231230);
                    this.activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    this.activity.passwordToggleOne.setTag("on");
                    this.activity.passwordToggleOne.setImageResource(2131231097);
                    this.activity.newPasswordInput.setTransformationMethod(null);
                }
            }
            case 1 -> {
                // Same toggle for the confirm field, tracked on the second toggle's tag.
                if ("on".equals(this.activity.passwordToggleTwo.getTag())) {
                    this.activity.passwordToggleTwo.setTag("off");
                    this.activity.passwordToggleTwo.setImageResource(2131231230);
                    this.activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    this.activity.passwordToggleTwo.setTag("on");
                    this.activity.passwordToggleTwo.setImageResource(2131231097);
                    this.activity.confirmPasswordInput.setTransformationMethod(null);
                }
            }
            case 2 -> {
                // From step 2, back returns to step 1 by swapping the animated views and resetting
                // currentStep. From any other step it closes the screen.
                if (this.activity.currentStep == 2) {
                    this.activity.animateOut(this.activity.stepTwoView);
                    BaseActivity.animateIn(this.activity.stepOneView);
                    this.activity.currentStep = 1;
                } else {
                    this.activity.finish();
                }
            }
            case 3 -> {
                // Returns while a request is in flight; the flag is set below only once the input
                // passes validation.
                if (this.activity.requestInFlight) {
                    return;
                }

                String activeCode = this.activity.activeCodeInput.getText().toString();
                if (activeCode.length() < 1) {
                    AppUtils.showToast(this.activity.currentActivity, this.activity.getString(2131886493), 1);
                } else {
                    // The step-one view is animated out before the call. The values in buyAdapter
                    // and sellTab are sent as username and token, together with the action and
                    // captcha fields.
                    this.activity.requestInFlight = true;
                    this.activity.animateOut(this.activity.stepOneView);
                    RequestViewModel viewModel = this.activity.viewModel;
                    String username = this.activity.buyAdapter;
                    String token = this.activity.sellTab;
                    String requestAction = this.activity.action;
                    String captchaId = this.activity.captchaId;
                    String captchaAnswer = this.activity.captchaAnswer;
                    ProfileResetCallback callback = new ProfileResetCallback(this.activity, 2);
                    StringBuilder builder = new StringBuilder("{\"apikey\":\"");
                    ApiSession session = viewModel.session;
                    JsonBuilder.append(builder, session.apiKey, "\", \"step\":2, \"username\":\"", username, "\", \"activeCode\":\"");
                    JsonBuilder.append(builder, escapeJson(activeCode), "\", \"token\":\"", token, "\", \"action\":\"");
                    JsonBuilder.append(builder, requestAction, "\", \"captcha_id\":\"", captchaId, "\", \"captcha_answer\":\"");
                    // The body is completed with the captcha answer and a closing brace, then
                    // posted with an ApiCallback built from 19, the session and the step-2
                    // callback.
                    RetrofitClient.forgetPassword(StringUtils.appendAndBuild(builder, captchaAnswer, "\"}"), new ApiCallback(19, session, callback, false));
                }
            }
            case 4 -> {
                if (this.activity.requestInFlight) {
                    return;
                }

                String newPassword = this.activity.newPasswordInput.getText().toString();
                String confirmPassword = this.activity.confirmPasswordInput.getText().toString();
                // passwordLocked is checked before the fields, then each empty field, then a
                // mismatch; only the first failing check shows a toast.
                if (this.activity.passwordLocked) {
                    AppUtils.showToast(this.activity.currentActivity, this.activity.getString(2131886530), 1);
                } else if (newPassword.length() < 1) {
                    AppUtils.showToast(this.activity.currentActivity, this.activity.getString(2131886517), 1);
                } else if (confirmPassword.length() < 1) {
                    AppUtils.showToast(this.activity.currentActivity, this.activity.getString(2131886524), 1);
                } else if (!newPassword.equals(confirmPassword)) {
                    AppUtils.showToast(this.activity.currentActivity, this.activity.getString(2131886529), 1);
                } else {
                    // Setting the flag and hiding step two before the request keeps repeat taps
                    // out while it runs.
                    this.activity.requestInFlight = true;
                    this.activity.animateOut(this.activity.stepTwoView);
                    RequestViewModel viewModel = this.activity.viewModel;
                    String username = this.activity.buyAdapter;
                    String resetToken = this.activity.resetToken;
                    String token = this.activity.sellTab;
                    String requestAction = this.activity.action;
                    String captchaId = this.activity.captchaId;
                    String captchaAnswer = this.activity.captchaAnswer;
                    ProfileResetCallback callback = new ProfileResetCallback(this.activity, 3);
                    StringBuilder builder = new StringBuilder("{\"apikey\":\"");
                    ApiSession session = viewModel.session;
                    // After the equality check, the same escaped text is sent as both password and
                    // confirm, and resetToken is added to the step-3 body.
                    String escapedPassword = escapeJson(newPassword);
                    JsonBuilder.append(builder, session.apiKey, "\", \"step\":3, \"username\":\"", username, "\", \"resetToken\":\"");
                    JsonBuilder.append(builder, resetToken, "\", \"password\":\"", escapedPassword, "\", \"confirm\":\"");
                    JsonBuilder.append(builder, escapedPassword, "\", \"token\":\"", token, "\", \"action\":\"");
                    JsonBuilder.append(builder, requestAction, "\", \"captcha_id\":\"", captchaId, "\", \"captcha_answer\":\"");
                    RetrofitClient.forgetPassword(StringUtils.appendAndBuild(builder, captchaAnswer, "\"}"), new ApiCallback(19, session, callback, false));
                }
            }
            // Any other action, unknown ones included, closes the activity.
            default -> {
                this.activity.finish();
            }
        }
    }
}
