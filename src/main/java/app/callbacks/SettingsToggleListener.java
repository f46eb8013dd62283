/*
 * Handles clicks on the settings tab's security toggles, chosen by kind. Kinds 0 and 1 flip the
 * two-factor and biometric states by inverting the "on" tag of their icons, and any other kind
 * saves them. Saving stores the biometric choice in preferences and posts the two-factor choice to
 * the server as JSON. The reply goes through an ApiCallback that wraps a SwitchingCallback.
 */
package app.callbacks;

import android.view.View;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class SettingsToggleListener implements View.OnClickListener {
    public final int kind;
    public final SettingsTabsFragment owner;

    public SettingsToggleListener(SettingsTabsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SettingsTabsFragment fragment = owner;
        switch (kind) {
            case 0:
                fragment.setTwoFactorState(!"on".equals(fragment.twoFactorIcon.getTag()));
                return;
            case 1:
                fragment.setBiometricState(!"on".equals(fragment.biometricIcon.getTag()));
                return;
            default:
                boolean twoFactorOn = "on".equals(fragment.twoFactorIcon.getTag());
                ActivitySettingsTabs tabs = (ActivitySettingsTabs) fragment.getActivity();
                fragment.activity = tabs;
                // A fragment with no activity attached saves nothing and sends nothing.
                if (tabs != null) {
                    // apply() writes the preference asynchronously. The biometric value is stored
                    // only locally and is not part of the request below.
                    tabs.app.preferences.edit().putBoolean("app_biometrics_enabled", "on".equals(fragment.biometricIcon.getTag())).apply();
                    RequestViewModel viewModel = fragment.activity.viewModel;
                    SwitchingCallback callback = new SwitchingCallback(fragment, 25);
                    ApiSession session = viewModel.session;
                    // The body is built by hand as "{", then the session's auth fields text, then
                    // "twoFactor" with true or false, then "}", so the auth fields text must end
                    // with a separator for the result to be valid JSON.
                    StringBuilder json = new StringBuilder("{");
                    json.append((String) session.authFields);
                    json.append("\"twoFactor\":");
                    json.append(twoFactorOn);
                    json.append('}');
                    String payload = json.toString();
                    ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    MediaType mediaType = MediaType.Companion.get("application/json");
                    RequestBody requestBody = RequestBody.create(payload, mediaType);
                    Call call = api.toggleTwoFactor(requestBody);
                    try {
                        // enqueue returns at once and delivers the reply to the callback later, so
                        // only exceptions raised while queuing are caught here.
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
        }
    }
}
