/*
 * Tabbed financial screen built on a ViewPager2. Three text labels act as tab headers, each with
 * its own click listener, and a page-change callback follows swipes. An optional tab_index extra
 * in the launching intent picks the starting page.
 */
package telrano.ir.bidarz.activities;

import pager.PageChangeCallback;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.BaseActivity;
import callbacks.FinancialTabsClickListener;

import app.ui.holder.ReportPagerAdapter;

import telrano.ir.bidarz.R;

public class ActivityFinancialTabs extends BaseActivity {
    public TextView titleView, firstTabLabel, secondTabLabel, thirdTabLabel;
    public ImageButton backButton;
    public ViewPager2 tabPager;
    public static final int INITIAL_STATE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_tabs);
        titleView = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.btn_header);
        titleView.setText(R.string.financialDeposit_charge);
        
        backButton.setOnClickListener(new FinancialTabsClickListener(this, 0));

        tabPager = findViewById(R.id.vp_financialTabs_pager);
        firstTabLabel = findViewById(R.id.tv_financialTabs_first);
        secondTabLabel = findViewById(R.id.tv_financialTabs_second);
        thirdTabLabel = findViewById(R.id.tv_financialTabs_third);
        
        firstTabLabel.setOnClickListener(new FinancialTabsClickListener(this, 1));
        secondTabLabel.setOnClickListener(new FinancialTabsClickListener(this, 2));
        thirdTabLabel.setOnClickListener(new FinancialTabsClickListener(this, 3));

        // The pager adapter gets the support fragment manager and this activity's lifecycle, so
        // its pages follow the activity.
        tabPager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(), getLifecycle(), 1));
        tabPager.setPageTransformer(new f0_2(4));
        // Page changes are reported to a callback that is given this activity.
        tabPager.registerOnPageChangeCallback(new PageChangeCallback(this, 3));

        Bundle extras = getIntent().getExtras();

        // With no extras the pager stays on its first page, and with extras but no tab_index the
        // default 0 is used. For example, tab_index 2 opens the third page at once, without the
        // smooth-scroll animation.
        if (extras != null) {
            int tabIndex = extras.getInt("tab_index", 0);
            tabPager.setCurrentItem(tabIndex, false);
        }
    }
}
