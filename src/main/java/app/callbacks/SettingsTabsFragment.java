package app.callbacks;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import org.json.JSONObject;

import app.auth.ActivityHost;
import compat.ContextColors;
import sellTab.BaseFragment;

public class SettingsTabsFragment extends BaseFragment {
    public ActivitySettingsTabs activity;
    public TextView loadingView;
    public ViewGroup securityContainer;
    public ImageView twoFactorIcon;
    public TextView twoFactorLabel;
    public TextView twoFactorTitle;
    public ImageView biometricIcon;
    public TextView biometricLabel;
    public TextView biometricTitle;
    public int enabledColor;
    public int disabledColor;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558549, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.activity = (ActivitySettingsTabs) getHostActivity();
        this.twoFactorIcon = view.findViewById(2131363155);
        this.twoFactorTitle = view.findViewById(2131363276);
        this.twoFactorLabel = view.findViewById(2131363277);
        this.biometricTitle = view.findViewById(2131363296);
        this.biometricLabel = view.findViewById(2131363297);
        this.loadingView = view.findViewById(2131362021);
        this.securityContainer = view.findViewById(2131362626);
        this.biometricIcon = view.findViewById(2131363156);
        this.enabledColor = ContextColors.getColor(this.activity, 2131100475);
        this.disabledColor = ContextColors.getColor(this.activity, 2131100474);
        this.twoFactorIcon.setOnClickListener(new SettingsToggleListener(this, 0));
        this.biometricIcon.setOnClickListener(new SettingsToggleListener(this, 1));
        setTwoFactorState(false);
        setBiometricState(false);
        loadingView.setOnClickListener(new SettingsToggleListener(this, 2));
        BaseBundle bundle = this.arguments;
        if (bundle != null) {
            String string = bundle.getString("arg_settings_data");
            try {
                JSONObject results = new JSONObject(string).getJSONObject("results");
                boolean twoFactorAuth = results.getBoolean("twoFactorAuth");
                results.getBoolean("googleAuth");
                results.getBoolean("googleAuthActive");
                JSONObject alerts = results.getJSONObject("alerts");
                alerts.getBoolean("sms");
                alerts.getBoolean("email");
                alerts.getBoolean("notification");
                ActivitySettingsTabs tabs = this.activity;
                if (new androidx.lifecycle.a0(new ActivityHost(tabs)).n(32783) == 0) {
                    this.securityContainer.setVisibility(View.VISIBLE);
                    setTwoFactorState(twoFactorAuth);
                    boolean biometricEnabled = this.activity.app.preferences.getBoolean("app_biometrics_enabled", false);
                    setBiometricState(biometricEnabled);
                    return;
                }
                this.securityContainer.setVisibility(View.GONE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public final void setTwoFactorState(boolean z) {
        if (z) {
            this.twoFactorIcon.setImageResource(2131231201);
            this.twoFactorIcon.setTag("on");
            this.twoFactorLabel.setTextColor(this.enabledColor);
            this.twoFactorTitle.setTextColor(this.disabledColor);
            return;
        }
        this.twoFactorIcon.setImageResource(2131231200);
        this.twoFactorIcon.setTag("off");
        this.twoFactorLabel.setTextColor(this.disabledColor);
        this.twoFactorTitle.setTextColor(this.enabledColor);
    }

    public final void setBiometricState(boolean z) {
        if (z) {
            this.biometricIcon.setImageResource(2131231201);
            this.biometricIcon.setTag("on");
            this.biometricLabel.setTextColor(this.enabledColor);
            this.biometricTitle.setTextColor(this.disabledColor);
            return;
        }
        this.biometricIcon.setImageResource(2131231200);
        this.biometricIcon.setTag("off");
        this.biometricLabel.setTextColor(this.disabledColor);
        this.biometricTitle.setTextColor(this.enabledColor);
    }
}
