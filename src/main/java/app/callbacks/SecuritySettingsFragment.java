/*
 * Sets up the security settings tab: it inflates the layout, finds the password fields and the
 * three alert toggles, and attaches click and text listeners whose kind numbers pick their
 * actions. It then reads the settings JSON passed in the fragment arguments, and any missing
 * expected key stops that read. The second group of fields (settingsTabs, passwordField,
 * confirmPasswordField, notificationToggle) is given the same objects as the first, so either name
 * reaches the same view.
 */
package app.callbacks;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import org.json.JSONObject;

public class SecuritySettingsFragment extends sellTab.BaseFragment {

    public ActivitySettingsTabs activity;
    public EditText confirmNewPasswordField, newPasswordField, currentPasswordField;
    public ImageView smsToggle, emailToggle, pushToggle;
    public boolean saveBusy;
    public boolean busy;
    public ActivitySettingsTabs settingsTabs;
    public EditText passwordField, confirmPasswordField;
    public ImageView notificationToggle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment host attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_settings_profile, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // The cast expects an ActivitySettingsTabs host; any other host makes it throw
        // ClassCastException.
        activity = (ActivitySettingsTabs) getActivity();

        currentPasswordField = view.findViewById(R.id.profile_settings_current_password);
        newPasswordField = view.findViewById(R.id.profile_settings_new_password);
        confirmNewPasswordField = view.findViewById(R.id.profile_settings_confirm_password);
        smsToggle = view.findViewById(R.id.profile_settings_sms_icon);
        emailToggle = view.findViewById(R.id.profile_settings_email_icon);
        pushToggle = view.findViewById(R.id.profile_settings_notif_icon);
        // These aliases hold the same objects as activity, currentPasswordField,
        // confirmNewPasswordField and pushToggle. Reassigning one of those fields later does not
        // update its alias.
        settingsTabs = activity;
        passwordField = currentPasswordField;
        confirmPasswordField = confirmNewPasswordField;
        notificationToggle = pushToggle;
        ViewGroup saveButton = view.findViewById(R.id.profile_settings_save_button);
        TextView saveLabel = view.findViewById(R.id.profile_settings_save_text);

        saveBusy = false;

        // Listeners are attached before the arguments are parsed, so a bad or absent settings
        // string still leaves every control wired.
        saveLabel.setOnClickListener(new SettingsClickListener(this, 0));
        smsToggle.setOnClickListener(new SettingsClickListener(this, 1));
        emailToggle.setOnClickListener(new SettingsClickListener(this, 2));
        pushToggle.setOnClickListener(new SettingsClickListener(this, 3));
        // Only the new password field is watched, and kind 11 selects what the watcher does.
        newPasswordField.addTextChangedListener(new InputTextWatcher(this, 11));

        BaseBundle arguments = getArguments();
        // With no arguments bundle, the parsing is skipped entirely.
        if (arguments != null) {
            String settingsJson = arguments.getString("arg_settings_data");
            try {
                JSONObject root = new JSONObject(settingsJson);
                JSONObject results = root.getJSONObject("results");

                // The values are only read here; a missing key ends parsing
                results.getBoolean("twoFactorAuth");
                results.getBoolean("googleAuth");
                results.getBoolean("googleAuthActive");

                JSONObject alerts = results.getJSONObject("alerts");
                alerts.getBoolean("sms");
                alerts.getBoolean("email");
                alerts.getBoolean("notification");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
