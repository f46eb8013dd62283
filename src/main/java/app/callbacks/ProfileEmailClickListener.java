/*
 * Click handler for the profile email screen, covering a back action and two submission steps,
 * picked by the mode given at construction. Mode 0 steps back from the code view to the email
 * view, or closes the activity. Mode 1 validates the typed address and sends an update request,
 * and any other mode sends the verification code. Both requests build a JSON body from the
 * session's auth fields plus one value and send it through the v4 Retrofit client. The reply goes
 * to a ProfileEmailCallback whose mode, 1 or 2, matches the step.
 */
package app.callbacks;

import android.util.Patterns;
import android.view.View;

import session.ApiSession;
import json.JsonBuilder;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivityProfileEmail;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class ProfileEmailClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityProfileEmail emailActivity;

    public ProfileEmailClickListener(ActivityProfileEmail activityProfileEmail, int i) {
        this.mode = i;
        this.emailActivity = activityProfileEmail;
    }


    @Override
    public final void onClick(View view) {
        ActivityProfileEmail emailActivity;
        switch (mode) {
            case 0:
                emailActivity = this.emailActivity;
                // Step 2 is the code view. Leaving it resets step to 1, so a second back press
                // finishes the activity.
                if (emailActivity.step == 2) {
                    emailActivity.animateOut(emailActivity.codeStepView);
                    BaseActivity.animateIn(emailActivity.emailStepView);
                    emailActivity.step = 1;
                } else {
                    emailActivity.finish();
                }
                break;
            case 1:
                emailActivity = this.emailActivity;
                // The typed text is stored on the activity before validation, so the email field
                // also holds an empty or invalid address.
                emailActivity.email = emailActivity.emailInput.getText().toString();
                if (emailActivity.email.length() < 1) {
                    emailActivity.emailError.setText(2131886487);
                    break;
                } else {
                    // Non-empty input that fails Patterns.EMAIL_ADDRESS, such as "name@", shows a
                    // second error, keeps the email view and sends nothing.
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailActivity.email).matches()) {
                        emailActivity.emailError.setText(2131886488);
                    } else {
                        emailActivity.animateOut(emailActivity.emailStepView);
                        RequestViewModel viewModel = emailActivity.viewModel;
                        String email = emailActivity.email;
                        ProfileEmailCallback profileEmailCallback = new ProfileEmailCallback(emailActivity, 1);
                        StringBuilder sb = new StringBuilder("{");
                        ApiSession apiSession = viewModel.session;
                        // The body starts with "{" in sb and is assembled by JsonBuilder from the
                        // session's authFields and the quoted email field, which is closed by "}".
                        String str = JsonBuilder.build(sb, (String) apiSession.authFields, "\"email\":\"", email, "\"}");
                        ApiCallback apiCallback = new ApiCallback(19, apiSession, profileEmailCallback, false);
                        ExchangeApi apiService = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = apiService.requestUpdateEmail(RequestBody.create(str, MediaType.Companion.get("application/json")));
                        try {
                            // enqueue returns at once and the reply arrives later through
                            // apiCallback. If enqueue throws, the trace is printed and the email
                            // view stays animated out.
                            call.enqueue(apiCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    break;
                }
            default:
                emailActivity = this.emailActivity;
                String code = emailActivity.codeInput.getText().toString();
                // An empty code shows codeError and leaves the code view visible. No other format
                // check is made before sending.
                if (code.length() < 1) {
                    emailActivity.codeError.setText(2131886481);
                } else {
                    emailActivity.animateOut(emailActivity.codeStepView);
                    RequestViewModel viewModel2 = emailActivity.viewModel;
                    ProfileEmailCallback profileEmailCallback2 = new ProfileEmailCallback(emailActivity, 2);
                    StringBuilder sb2 = new StringBuilder("{");
                    ApiSession session = viewModel2.session;
                    String str2 = JsonBuilder.build(sb2, (String) session.authFields, "\"verifyCode\":\"", code, "\"}");
                    ApiCallback apiCallback2 = new ApiCallback(19, session, profileEmailCallback2, false);
                    ExchangeApi apiService2 = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call2 = apiService2.verifyUpdateEmail(RequestBody.create(str2, MediaType.Companion.get("application/json")));
                    try {
                        call2.enqueue(apiCallback2);
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                break;
        }
    }
}
