/*
 * Click handling for the mobile-number profile screen, a two-step flow: first the number is
 * entered, then an SMS code. The constructor's code selects the button. Code 0 steps back from the
 * code layout to the number layout when step is 2, and otherwise closes the screen. Codes 1 and 3
 * both call requestCode. Code 2 checks the typed code and sends it to the verifyCellphone
 * endpoint, and the answer goes to a ProfileMobileListener with mode 1.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityProfileMobile;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import session.ApiSession;
import app.camera.video.ApiCallback;
import app.text.StringHelper;
import app.viewmodel.RequestViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class ProfileClickListener implements View.OnClickListener {
    public final ActivityProfileMobile activity;
    public final int action;

    public ProfileClickListener(ActivityProfileMobile activityProfileMobile, int i5) {
        this.action = i5;
        this.activity = activityProfileMobile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityProfileMobile activityProfileMobile = this.activity;
        switch (this.action) {
            case 0:
                if (activityProfileMobile.step == 2) {
                    activityProfileMobile.animateOut(activityProfileMobile.codeLayout);
                    BaseActivity.animateIn(activityProfileMobile.mobileLayout);
                    // Resetting step to 1 means the next back press on this button finishes the
                    // activity.
                    activityProfileMobile.step = 1;
                    return;
                } else {
                    activityProfileMobile.finish();
                    return;
                }
            case 1:
                activityProfileMobile.requestCode();
                return;
            case 2:
                String obj = activityProfileMobile.codeInput.getText().toString();
                // An empty code shows an error in codeError and sends nothing. No other format
                // check is made here.
                if (obj.length() < 1) {
                    activityProfileMobile.codeError.setText(R.string.profile_sms_code_required);
                    return;
                } else {
                    activityProfileMobile.animateOut(activityProfileMobile.codeLayout);
                    RequestViewModel viewModel = activityProfileMobile.viewModel;
                    ProfileMobileListener listener = new ProfileMobileListener(activityProfileMobile, 1);
                    // The body is "{" + authFields + "\"verifyCode\":" + quoted code + "}".
                    // Whatever text authFields holds sits between the brace and verifyCode. With
                    // code 12345 the body ends in "verifyCode":"12345"}.
                    StringBuilder builder = new StringBuilder("{");
                    ApiSession session = viewModel.session;
                    // The code is escaped so that quotes or backslashes cannot break the JSON body
                    String body = StringHelper.appendAndBuild(builder, (String) session.authFields, "\"verifyCode\":", JSONObject.quote(obj), "}");
                    // ApiCallback wraps the listener so the Retrofit response reaches the
                    // ProfileMobileListener built above.
                    ApiCallback apiCallback = new ApiCallback(19, session, listener, false);
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = api.verifyCellphone(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    // enqueue returns at once and the reply arrives later through apiCallback. An
                    // exception thrown while queuing is only printed.
                    try {
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 3:
                activityProfileMobile.requestCode();
                return;
            // Codes outside 0 to 3 do nothing.
            default:
                activityProfileMobile.getClass();
                return;
        }
    }
}
