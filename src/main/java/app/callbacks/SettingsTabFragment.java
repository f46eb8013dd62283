/*
 * Settings tab that shows either the Google auth panel or the other auth panel, depending on a
 * googleAuth flag read from JSON passed in the arguments. onViewCreated binds the views, wires
 * both buttons to GoogleSettingsClickListener and registers activityLauncher, which those
 * listeners later use. applyGoogleAuthVisibility then switches between the two panels.
 */
package app.callbacks;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import org.json.JSONObject;

public class SettingsTabFragment extends sellTab.BaseFragment {

    public ActivitySettingsTabs settingsActivity;

    public ViewGroup googleAuthPanel;
    public ViewGroup otherAuthPanel;

    public TextView googleSettingsButton;
    public TextView secondaryButton;

    public boolean googleAuthEnabled;

    public androidx.activity.result.ActivityResultLauncher activityLauncher;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_sms, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        String settingsData;

        // getActivity is cast here, so the fragment must be hosted by ActivitySettingsTabs.
        settingsActivity = (ActivitySettingsTabs) getActivity();

        googleAuthPanel = view.findViewById(R.id.panel_google_auth);
        otherAuthPanel = view.findViewById(R.id.panel_other_auth);

        googleSettingsButton = view.findViewById(R.id.btn_google_settings);
        secondaryButton = view.findViewById(R.id.btn_secondary_settings);

        // The flag is reset on every view creation. If the arguments are missing, the panels keep
        // their inflated visibility, because applyGoogleAuthVisibility is only called after a full
        // parse.
        googleAuthEnabled = false;

        googleSettingsButton.setOnClickListener(new GoogleSettingsClickListener(this, 0));
        secondaryButton.setOnClickListener(new GoogleSettingsClickListener(this, 1));

        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        CallbackDispatcher callback = new CallbackDispatcher(this, 7);
        // Registration happens here, before the fragment reaches STARTED, as the Activity Result
        // API requires. The click listeners read this field.
        activityLauncher = registerForActivityResult(contract, callback);

        BaseBundle args = getArguments();
        if (null != args) {
            settingsData = args.getString("arg_settings_data");
            try {
                JSONObject o = new JSONObject(settingsData);
                JSONObject results = o.getJSONObject("results");
                // Values read and dropped still matter: getBoolean and getJSONObject throw when a
                // key is missing or can't be read as that type. That jumps to the catch and skips
                // applyGoogleAuthVisibility. For example, a payload without "alerts" sets
                // googleAuthEnabled but leaves the panels as inflated.
                results.getBoolean("twoFactorAuth");
                googleAuthEnabled = results.getBoolean("googleAuth");
                results.getBoolean("googleAuthActive");

                JSONObject alerts = results.getJSONObject("alerts");
                alerts.getBoolean("sms");
                alerts.getBoolean("email");
                alerts.getBoolean("notification");

                applyGoogleAuthVisibility();
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    public final void applyGoogleAuthVisibility() {
        if (googleAuthEnabled) {
            googleAuthPanel.setVisibility(View.VISIBLE);
            otherAuthPanel.setVisibility(View.GONE);
        } else {
            googleAuthPanel.setVisibility(View.GONE);
            otherAuthPanel.setVisibility(View.VISIBLE);
        }
    }
}
