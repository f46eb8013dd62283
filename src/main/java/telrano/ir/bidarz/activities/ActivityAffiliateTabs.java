/*
 * Hosts a two-tab screen: a ViewPager2 backed by ReportPagerAdapter, two text tab buttons and a
 * back button wired to AffiliateTabsClickListener with codes 0, 1 and 2, and a TabChangeListener
 * on page changes. currentTab holds the page that onResume shows.
 */
package telrano.ir.bidarz.activities;

import pager.TabChangeListener;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.AffiliateTabsClickListener;
import app.callbacks.BaseActivity;
import app.ui.holder.ReportPagerAdapter;

import telrano.ir.bidarz.R;

public class ActivityAffiliateTabs extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public static final int UNSET_VALUE = 0;

    public ViewPager2 pager;
    public TextView firstTabButton, secondTabButton, titleView;
    public ImageButton backButton;

    /**
     * The page index that onResume restores; it is DEFAULT_TAB after creation.
     */
    public int currentTab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_tabs);
        titleView = findViewById(R.id.text_message_title);
        backButton = (ImageButton) findViewById(R.id.btn_act_back);
        pager = (ViewPager2) findViewById(R.id.view_pager_affiliate_tabs);
        firstTabButton = findViewById(R.id.affiliate_tab_1_button);
        secondTabButton = findViewById(R.id.affiliate_tab_2_button);

        titleView.setText(R.string.p_activity_title_affiliate_tabs);
        backButton.setOnClickListener(new AffiliateTabsClickListener(this, 0));
        // currentTab is set before the listeners are attached, so the first onResume shows tab 0.
        currentTab = DEFAULT_TAB;
        firstTabButton.setOnClickListener(new AffiliateTabsClickListener(this, 1));
        secondTabButton.setOnClickListener(new AffiliateTabsClickListener(this, 2));
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        pager.setAdapter(adapter);
        pager.setPageTransformer(new f0_2(4));
        pager.registerOnPageChangeCallback(new TabChangeListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Passing false jumps straight to the page without a smooth scroll, so returning to the
        // screen does not animate through pages.
        pager.setCurrentItem(currentTab, false);
    }
}
