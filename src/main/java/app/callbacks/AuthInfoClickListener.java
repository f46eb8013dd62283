/*
 * Handles every click on the authentication-info screen through one listener class, with the
 * integer mode chosen at construction picking the action. Modes 0 and 5 close the screen when it
 * allows it, and modes 1 and 3 ask the activity to resend the code. Mode 2 sends the typed
 * verification code as a JSON body through Retrofit, and its result comes back through
 * AuthInfoCallback. Any other mode except 4 builds and shows a date picker dialog whose result
 * goes to an ActionCallback.
 */
package app.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import session.ApiSession;
import json.JsonBuilder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class AuthInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityAuthenticationInfo activity;
    public AuthInfoClickListener(ActivityAuthenticationInfo activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityAuthenticationInfo activity = this.activity;
        switch (mode){
            case 0:
                // Closing is gated on canClose, the same check AuthInfoCallback uses for back
                // presses, so a click and a back press behave alike.
                if (activity.canClose()) {
                    activity.finish();
                }
                break;
            case 1:
                activity.resendCode();
                break;
            case 2:
                String code = activity.verifyCodeInput.getText().toString();
                // An empty field is rejected locally with a hint and sends no request; any
                // non-empty text is sent as typed.
                if (code.length() < 1) {
                    activity.hintLabel.setText(R.string.code_is_wrong);
                } else {
                    // The button is marked busy before the request is queued, so it shows progress
                    // while the call is in flight.
                    activity.makeButtonViewBusy(activity.nationalCodeNextButton);
                    StringBuilder sb = new StringBuilder();
                    sb.append("{");
                    ApiSession session = activity.viewModel.session;
                    // The body is "{" plus the session's authFields, then the code as a quoted
                    // string, then "}"; for code 1234 it ends with "verifyCode":"1234"}.
                    String body = JsonBuilder.build(sb, (String) session.authFields, "\"verifyCode\":\"", code, "\"}");
                    // AuthInfoCallback mode 2 is not 0, so it takes its default branch and the
                    // reply is posted to the UI thread as a ResponseTask3 with mode 0.
                    ApiCallback callback = new ApiCallback(19, session, new AuthInfoCallback(activity, 2), false);
                    // A service instance is created from the v4 Retrofit client on every click
                    // rather than being kept between clicks.
                    ExchangeApi bidarzApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    RequestBody requestBody = RequestBody.create(body, MediaType.Companion.get("application/json"));
                    Call call = bidarzApi.verifyCellphone(requestBody);
                    try {
                        // enqueue runs the call asynchronously and returns at once; only an
                        // exception thrown while queueing is caught here, and it is only printed.
                        call.enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                activity.resendCode();
                break;
            case 4:
                // no action for this mode
                break;
            case 5:
                if (activity.canClose()) {
                    activity.finish();
                }
                break;
            default:
                // opens the Persian date picker for choosing the birth year
                int textColor = ContextCompat.getColor(activity, R.color.darkGrey);
                int colorPrimary = ContextCompat.getColor(activity, R.color.colorPrimary);
                ir.hamsaa.persiandatepicker.i picker = new ir.hamsaa.persiandatepicker.i(activity);
                picker.b = activity.getString(R.string.edit_text_choose_year);
                picker.c = activity.getString(R.string.dialog_button_confirm);
                picker.j = activity.getString(R.string.dialog_button_cancel);
                picker.k = false;
                picker.h = 1300;
                picker.e = -1;
                picker.i.u(1370, 6, 15);
                ir.hamsaa.persiandatepicker.i.w = ResourcesCompat.getFont(activity, 2131296261);
                picker.u = 2;
                picker.q = textColor;
                picker.l = textColor;
                picker.p = colorPrimary;
                picker.t = colorPrimary;
                picker.v = true;
                // The picker's listener is an ActionCallback in mode 20 that holds this activity.
                picker.d = new isFavorite.ActionCallback(activity, 20);
                // a() is called last, after every field above has been assigned.
                picker.a();
                break;
        }
    }
}
