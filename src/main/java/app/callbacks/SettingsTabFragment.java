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

public class SettingsTabFragment extends h1.A_2 {

    public ActivitySettingsTabs settingsActivity;

    public ViewGroup googleAuthPanel;
    public ViewGroup otherAuthPanel;

    public TextView googleSettingsButton;
    public TextView secondaryButton;

    public boolean googleAuthEnabled;

    public h1.s_2 activityLauncher;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_settings_sms, container, false);
    }

    @Override
    public final void K(View view) {
        String settingsData;

        settingsActivity = (ActivitySettingsTabs) k();

        googleAuthPanel = view.findViewById(R.id.panel_google_auth);
        otherAuthPanel = view.findViewById(R.id.panel_other_auth);

        googleSettingsButton = view.findViewById(R.id.btn_google_settings);
        secondaryButton = view.findViewById(R.id.btn_secondary_settings);

        googleAuthEnabled = false;

        googleSettingsButton.setOnClickListener(new GoogleSettingsClickListener(this, 0));
        secondaryButton.setOnClickListener(new GoogleSettingsClickListener(this, 1));

        f.a_2 contract = new f.a_2(2);
        CallbackDispatcher callback = new CallbackDispatcher(this, 7);
        h1.v_2 registryProvider = new h1.v_2(this);
        // Activity-result launchers may only be registered before the fragment is created
        if (a_3 > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        N(new h1.w_2(this, registryProvider, reference, contract, callback));
        activityLauncher = new h1.s_2(reference);

        BaseBundle args = f;
        if (null != args) {
            settingsData = args.getString("arg_settings_data");
            try {
                JSONObject o = new JSONObject(settingsData);
                JSONObject results = o.getJSONObject("results");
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
