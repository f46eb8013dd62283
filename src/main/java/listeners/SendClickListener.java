package listeners;

import android.view.View;

import org.json.JSONObject;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import handlers.RegisterEmailListener;
import session.ApiSession;
import app.camera.video.ApiCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class SendClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProfileSignup activity;

    public SendClickListener(ActivityProfileSignup activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityProfileSignup signup = this.activity;
        if (signup.isSubmitting) {
            return;
        }
        String code = signup.codeInput.getText().toString().trim();
        String username = signup.usernameInput.getText().toString().trim();
        String password = signup.passwordInput.getText().toString();
        String rePassword = signup.rePasswordInput.getText().toString();
        boolean invalid = false;
        if (code.length() < 1) {
            signup.codeError.setText(R.string.error_empty_input);
            invalid = true;
        }
        if (username.length() < 1) {
            signup.usernameError.setText(R.string.error_empty_input);
            invalid = true;
        }
        if (password.length() < 1) {
            signup.passwordError.setText(R.string.error_empty_input);
            invalid = true;
        } else if (!password.equals(rePassword)) {
            signup.passwordError.setText(R.string.passwords_do_not_match);
            invalid = true;
        }
        if (invalid || signup.hasPasswordRuleError) {
            return;
        }
        signup.isSubmitting = true;
        ApiSession profileRequests = signup.viewModel.session;
        String body = "{\"apikey\":" + JSONObject.quote(profileRequests.apiKey)
                + ", \"email\":" + JSONObject.quote(signup.emailInput.getText().toString())
                + ", \"code\":" + JSONObject.quote(code)
                + ", \"username\":" + JSONObject.quote(username)
                + ", \"password\":" + JSONObject.quote(password)
                + ", \"pushId\":" + JSONObject.quote(signup.pushId) + "}";
        ApiCallback callback = new ApiCallback(19, profileRequests, new RegisterEmailListener(signup, 24), false);
        Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .register(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            signup.isSubmitting = false;
        }
    }
}
