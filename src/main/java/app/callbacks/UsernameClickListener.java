/*
 * Click handler for the profile username screen: event 0 closes it, any other event validates the
 * typed name and submits it. The submission builds a JSON body by hand and posts it through the v4
 * Retrofit client's updateAuthProfile, with an ApiCallback forwarding to a SwitchingCallback bound
 * to the activity.
 */
package app.callbacks;

import android.view.View;

import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import session.ApiSession;
import app.text.StringHelper;
import app.text.TextHelper;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityProfileUsername;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class UsernameClickListener implements View.OnClickListener {
    public final int event;
    public final ActivityProfileUsername activity;

    public UsernameClickListener(ActivityProfileUsername activity, int event) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityProfileUsername activity = this.activity;
        switch (event) {
            case 0:
                activity.finish();
                break;
            default:
                activity.username = activity.usernameInput.getText().toString();
                // Length counts UTF-16 chars, so "ab" is rejected with an error and "abc" is
                // accepted; the submit button is marked busy only for accepted names.
                if (activity.username.length() >= 3) {
                    activity.makeButtonViewBusy(activity.submitButton);
                    RequestViewModel viewModel = activity.viewModel;
                    String username = activity.username;
                    // escape the typed text before placing it inside the JSON body
                    String quoted = JSONObject.quote(username);
                    // quote wraps the text in double quotes; dropping the first and last character
                    // keeps just the escaped content, so a"b becomes a\"b.
                    String escapedName = quoted.substring(1, quoted.length() - 1);
                    SwitchingCallback switchingCallback = new SwitchingCallback(activity, 11);
                    StringBuilder str = new StringBuilder("{");
                    final ApiSession session = viewModel.session;
                    // The same escaped name fills both username and nickname, so abc gives an
                    // opening brace, the auth fields, then "username":"abc", "nickname":"abc" and
                    // a closing brace.
                    StringHelper.appendAll(str, (String) session.authFields, "\"username\":\"", escapedName, "\", \"nickname\":\"");
                    String body = TextHelper.appendAndBuild(str, escapedName, "\"}");
                    ApiCallback callback = new ApiCallback(19, session, switchingCallback, false);

                    ExchangeApi nonContractApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    MediaType.Companion mediaType = MediaType.Companion;
                    Call callFutures = nonContractApi.updateAuthProfile(RequestBody.create(body, mediaType.get("application/json")));
                    try {
                        // The reply arrives asynchronously through callback; an exception while
                        // enqueueing is only printed.
                        callFutures.enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.errorText.setText(R.string.id_login_invalid_username);
                }
                break;
        }
    }
}
