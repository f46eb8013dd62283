package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.BaseActivity;
import app.callbacks.SettingsTabClickListener;
import app.ui.holder.SettingsPagerAdapter;

import telrano.ir.bidarz.R;

public class ActivitySettingsTabs extends BaseActivity {
    public static final int UNSET_VALUE = 0;

    public LayoutInflater layoutInflater;
    public TextView titleView;
    public ImageButton backButton;
    public TextView notificationsTab, securityTab, googleTab, twoFactorTab;
    public ViewPager2 tabPager;
    public SettingsPagerAdapter pagerAdapter;
    public String settingsData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_tabs);
        layoutInflater = getLayoutInflater();
        titleView = (TextView) findViewById(R.id.tv_header);
        backButton = (ImageButton) findViewById(R.id.btn_header);
        tabPager = (ViewPager2) findViewById(R.id.vp_settingsTabs_pager);
        notificationsTab = (TextView) findViewById(R.id.tv_settingsTabs_notifications);
        securityTab = (TextView) findViewById(R.id.tv_settingsTabs_security);
        googleTab = (TextView) findViewById(R.id.tv_settingsTabs_google);
        twoFactorTab = (TextView) findViewById(R.id.tv_settingsTabs_two_factor);

        backButton.setOnClickListener(new SettingsTabClickListener(this, 0));
        twoFactorTab.setOnClickListener(new SettingsTabClickListener(this, 1));
        googleTab.setOnClickListener(new SettingsTabClickListener(this, 2));
        securityTab.setOnClickListener(new SettingsTabClickListener(this, 3));
        notificationsTab.setOnClickListener(new SettingsTabClickListener(this, 4));

        int tabIndex = 0;
        settingsData = "{}";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tabIndex = extras.getInt("tab_index", 0);
            settingsData = extras.getString("arg_settings_data", settingsData);
        }

        pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager(), getLifecycle(), 1);
        pagerAdapter.pendingData = settingsData;
        tabPager.setAdapter(pagerAdapter);
        tabPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });
        tabPager.setCurrentItem(tabIndex, false);
        highlightTab(tabIndex);
    }

    public final void highlightTab(int position) {
        TextView[] tabs = {notificationsTab, securityTab, googleTab, twoFactorTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }
}
