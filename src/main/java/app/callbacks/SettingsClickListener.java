/*
 * Click handling for the security settings fragment. Code 0 submits a password change. Codes 1, 2
 * and any other value each flip a toggle image that shows or masks one of the three password
 * fields. The submit path checks its inputs in a fixed order and reports the first failure through
 * AppUtils.showMessage. Only after all checks pass does it post a JSON body to the changePassword
 * endpoint, with the reply handled by a SwitchingCallback with code 24. Each toggle's state is
 * kept in its view tag as "on" or "off".
 */
package app.callbacks;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import session.ApiSession;
import app.camera.video.ApiCallback;
import app.callback.SwitchingCallback;
import app.format.TextJoiner;
import app.text.StringHelper;
import AppGlobals.AppUtils;
import app.viewmodel.RequestViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class SettingsClickListener implements View.OnClickListener {
    public final SecuritySettingsFragment host;
    public final int action;

    public SettingsClickListener(SecuritySettingsFragment securitySettingsFragment, int i5) {
        this.action = i5;
        this.host = securitySettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SecuritySettingsFragment securitySettingsFragment = this.host;
                String obj = securitySettingsFragment.passwordField.getText().toString();
                String obj2 = securitySettingsFragment.newPasswordField.getText().toString();
                String obj3 = securitySettingsFragment.confirmPasswordField.getText().toString();
                // Checks run in this order: current password empty, busy flag, new password empty,
                // confirmation empty, mismatch. So an empty current password shows the required
                // message even while busy.
                if (obj.length() < 1) {
                    AppUtils.showMessage(securitySettingsFragment.settingsTabs, securitySettingsFragment.getString(R.string.label_validation_required), 1);
                    return;
                }
                if (securitySettingsFragment.busy) {
                    AppUtils.showMessage(securitySettingsFragment.settingsTabs, securitySettingsFragment.getString(R.string.settings_busy), 1);
                    return;
                }
                if (obj2.length() < 1) {
                    AppUtils.showMessage(securitySettingsFragment.settingsTabs, securitySettingsFragment.getString(R.string.label_validation_required), 1);
                    return;
                }
                if (obj3.length() < 1) {
                    AppUtils.showMessage(securitySettingsFragment.settingsTabs, securitySettingsFragment.getString(R.string.label_validation_required), 1);
                    return;
                }
                // The comparison is exact, case and spaces included: "abc" and "abc " count as a
                // mismatch.
                if (!obj2.equals(obj3)) {
                    AppUtils.showMessage(securitySettingsFragment.settingsTabs, securitySettingsFragment.getString(R.string.settings_new_password_mismatch), 1);
                    return;
                }
                // The hosting activity is fetched again and kept in settingsTabs. getActivity
                // returns null when the fragment is not attached, and then nothing is sent and no
                // message is shown.
                ActivitySettingsTabs activitySettingsTabs = (ActivitySettingsTabs) securitySettingsFragment.getActivity();
                securitySettingsFragment.settingsTabs = activitySettingsTabs;
                if (activitySettingsTabs != null) {
                    RequestViewModel viewModel = activitySettingsTabs.viewModel;
                    SwitchingCallback callback = new SwitchingCallback(securitySettingsFragment, 24);
                    // The body is "{" + authFields + "\"oldPassword\":" + quoted old + ",
                    // \"newPassword\":" + quoted new + "}". An old password of a"b appears in it
                    // as "a\"b".
                    StringBuilder builder = new StringBuilder("{");
                    ApiSession session = viewModel.session;
                    // Passwords are escaped so that quotes or backslashes cannot break the JSON body
                    StringHelper.appendAll(builder, (String) session.authFields, "\"oldPassword\":", JSONObject.quote(obj), ", \"newPassword\":");
                    // Only obj2 is sent as newPassword. The confirmation is not sent, because it
                    // was already checked to be equal.
                    String body = TextJoiner.appendAndBuild(builder, JSONObject.quote(obj2), "}");
                    ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = api.changePassword(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        // The reply arrives later through apiCallback. An exception thrown while
                        // queuing is only printed.
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            case 1:
                SecuritySettingsFragment securitySettingsFragment2 = this.host;
                // "on".equals treats a null or unset tag as off. So the first tap turns the toggle
                // on and shows passwordField as plain text.
                if ("on".equals(securitySettingsFragment2.smsToggle.getTag())) {
                    securitySettingsFragment2.smsToggle.setTag("off");
                    securitySettingsFragment2.smsToggle.setImageResource(R.drawable.toggle_off);
                    // PasswordTransformationMethod masks the field again; the null transformation
                    // in the other branch shows plain text.
                    securitySettingsFragment2.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                } else {
                    securitySettingsFragment2.smsToggle.setTag("on");
                    securitySettingsFragment2.smsToggle.setImageResource(R.drawable.toggle_on);
                    securitySettingsFragment2.passwordField.setTransformationMethod(null);
                    return;
                }
            // Code 2 pairs emailToggle with newPasswordField in the same way.
            case 2:
                SecuritySettingsFragment securitySettingsFragment3 = this.host;
                if ("on".equals(securitySettingsFragment3.emailToggle.getTag())) {
                    securitySettingsFragment3.emailToggle.setTag("off");
                    securitySettingsFragment3.emailToggle.setImageResource(R.drawable.toggle_off);
                    securitySettingsFragment3.newPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                } else {
                    securitySettingsFragment3.emailToggle.setTag("on");
                    securitySettingsFragment3.emailToggle.setImageResource(R.drawable.toggle_on);
                    securitySettingsFragment3.newPasswordField.setTransformationMethod(null);
                    return;
                }
            // Any code other than 0 to 2 pairs notificationToggle with confirmPasswordField.
            default:
                SecuritySettingsFragment securitySettingsFragment4 = this.host;
                if ("on".equals(securitySettingsFragment4.notificationToggle.getTag())) {
                    securitySettingsFragment4.notificationToggle.setTag("off");
                    securitySettingsFragment4.notificationToggle.setImageResource(R.drawable.toggle_off);
                    securitySettingsFragment4.confirmPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                } else {
                    securitySettingsFragment4.notificationToggle.setTag("on");
                    securitySettingsFragment4.notificationToggle.setImageResource(R.drawable.toggle_on);
                    securitySettingsFragment4.confirmPasswordField.setTransformationMethod(null);
                    return;
                }
        }
    }
}
