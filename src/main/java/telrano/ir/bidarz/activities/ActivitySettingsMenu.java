package telrano.ir.bidarz.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.ActionClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.SettingsCallback;
import app.callbacks.SettingsMenuClickListener;
import app.callbacks.SettingsMenuDismissListener;
import app.camera.video.ApiCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import telrano.ir.bidarz.R;

public class ActivitySettingsMenu extends BaseActivity {
    public static final int UNSET_VALUE = 0;
    public static final int DEFAULT_STATE = 0;

    public TextView titleView;
    public ImageButton backButton;
    public TextView notificationsButton, securityButton, googleButton, twoFactorButton, sessionsButton, logoutButton;
    public TextView authenticationButton, updateButton;
    public TextView themeLightButton, themeDarkButton, themeSystemButton;
    public TextView dashboardSimpleButton, dashboardFullButton;
    public View extraSection;
    public Dialog optionsDialog;
    public String emptyJson;
    public int savedTheme;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);
        titleView = (TextView) findViewById(R.id.tv_header);
        backButton = (ImageButton) findViewById(R.id.btn_header);
        notificationsButton = (TextView) findViewById(R.id.btn_settings_menu_notifications);
        securityButton = (TextView) findViewById(R.id.btn_settings_menu_security);
        googleButton = (TextView) findViewById(R.id.btn_settings_menu_google);
        twoFactorButton = (TextView) findViewById(R.id.btn_settings_menu_two_factor);
        sessionsButton = (TextView) findViewById(R.id.btn_settings_menu_sessions);
        logoutButton = (TextView) findViewById(R.id.btn_settings_menu_logout);
        authenticationButton = (TextView) findViewById(R.id.btn_settings_menu_authentication);
        updateButton = (TextView) findViewById(R.id.btn_settings_menu_update);
        extraSection = findViewById(R.id.progress_settings_menu_update);
        themeLightButton = (TextView) findViewById(R.id.btn_settings_menu_theme_light);
        themeDarkButton = (TextView) findViewById(R.id.btn_settings_menu_theme_dark);
        themeSystemButton = (TextView) findViewById(R.id.btn_settings_menu_theme_system);
        dashboardSimpleButton = (TextView) findViewById(R.id.btn_settings_menu_dashboard_simple);
        dashboardFullButton = (TextView) findViewById(R.id.btn_settings_menu_dashboard_full);

        emptyJson = "{}";
        optionsDialog = null;
        backButton.setOnClickListener(new SettingsMenuClickListener(this, 6));
        securityButton.setOnClickListener(new SettingsMenuClickListener(this, 0));
        notificationsButton.setOnClickListener(new SettingsMenuClickListener(this, 1));
        sessionsButton.setOnClickListener(new SettingsMenuClickListener(this, 2));
        logoutButton.setOnClickListener(new SettingsMenuClickListener(this, 3));
        themeDarkButton.setOnClickListener(new SettingsMenuClickListener(this, 4));
        themeLightButton.setOnClickListener(new SettingsMenuClickListener(this, 7));
        themeSystemButton.setOnClickListener(new SettingsMenuClickListener(this, 8));
        dashboardSimpleButton.setOnClickListener(new SettingsMenuClickListener(this, 9));
        dashboardFullButton.setOnClickListener(new SettingsMenuClickListener(this, 10));
        updateButton.setOnClickListener(new SettingsMenuClickListener(this, 11));
        authenticationButton.setOnClickListener(new SettingsMenuClickListener(this, 12));
        twoFactorButton.setOnClickListener(new SettingsMenuClickListener(this, 13));
        googleButton.setOnClickListener(new SettingsMenuClickListener(this, 14));
        extraSection.setVisibility(View.GONE);

        savedTheme = app.preferences.getInt("app_theme", 2);
        highlightTheme(savedTheme);
        highlightDashboardMode(app.preferences.getInt("dashboard_mode", 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadSettings();
    }

    public final void loadSettings() {
        SettingsCallback callback = new SettingsCallback(this, 0);
        String json = "{" + (String) viewModel.session.authFields + "}";
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .getSettings(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void highlightTheme(int theme) {
        themeLightButton.setSelected(theme == 1);
        themeDarkButton.setSelected(theme == 2);
        themeSystemButton.setSelected(theme == 3);
        themeLightButton.setAlpha(theme == 1 ? 1.0f : 0.5f);
        themeDarkButton.setAlpha(theme == 2 ? 1.0f : 0.5f);
        themeSystemButton.setAlpha(theme == 3 ? 1.0f : 0.5f);
    }

    public final void highlightDashboardMode(int mode) {
        dashboardSimpleButton.setSelected(mode == 1);
        dashboardFullButton.setSelected(mode == 2);
        dashboardSimpleButton.setAlpha(mode == 1 ? 1.0f : 0.5f);
        dashboardFullButton.setAlpha(mode == 2 ? 1.0f : 0.5f);
    }

    public final void setDashboardMode(int mode) {
        app.preferences.edit().putInt("dashboard_mode", mode).apply();
        highlightDashboardMode(mode);
    }

    public final void showOptionsDialog(int lastVersion, String updateLink, ArrayList<String> changeLog) {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView versionView = new TextView(this);
        versionView.setText(getString(R.string.dialog_message_update_new_version, String.valueOf(lastVersion)));
        versionView.setTextSize(18);
        content.addView(versionView);
        for (String line : changeLog) {
            TextView lineView = new TextView(this);
            lineView.setText("\u2022 " + line);
            lineView.setPadding(0, padding / 4, 0, padding / 4);
            content.addView(lineView);
        }
        Button updateButton = new Button(this);
        updateButton.setText(R.string.update);
        updateButton.setOnClickListener(new ActionClickListener(10, this, updateLink));
        content.addView(updateButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button closeButton = new Button(this);
        closeButton.setText(android.R.string.cancel);
        closeButton.setOnClickListener(new SettingsMenuClickListener(this, 5));
        content.addView(closeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        optionsDialog = new Dialog(this);
        optionsDialog.setContentView(content);
        optionsDialog.setOnDismissListener(new SettingsMenuDismissListener(this, lastVersion));
        optionsDialog.show();
    }
}
