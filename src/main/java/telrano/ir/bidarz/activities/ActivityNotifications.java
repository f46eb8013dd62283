/*
 * Shows notifications as tabs in a ViewPager2 whose fragments come from ReportPagerAdapter. Two
 * tab buttons and the back button share NotificationsClickListener, told apart by index. Page
 * changes go to PageChangeListener, and onResume moves the pager to currentPage on each resume.
 */
package telrano.ir.bidarz.activities;

import listeners.PageChangeListener;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.BaseActivity;
import app.callbacks.NotificationsClickListener;

import app.ui.holder.ReportPagerAdapter;

import telrano.ir.bidarz.R;

public class ActivityNotifications extends BaseActivity {
    public static final int defaultStatus = 0;
    public TextView titleText;
    public ImageButton backButton;

    public TextView firstTabButton;
    public TextView secondTabButton;

    public ViewPager2 viewPager;

    public int currentPage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_notifications);

        titleText = (TextView) findViewById(R.id.titleText);
        backButton = (ImageButton) findViewById(R.id.backButton);
        firstTabButton = (TextView) findViewById(R.id.buttonUnread);
        secondTabButton = (TextView) findViewById(R.id.buttonRead);
        ViewGroup recyclerViewContainer = (ViewGroup) findViewById(R.id.areaOfCommonProtected);
        ViewGroup blankView = (ViewGroup) findViewById(R.id.blankLayout);
        viewPager = (ViewPager2) findViewById(R.id.mainPagerList);

        // ViewPager2 counts pages from zero, so 1 opens the second page of the adapter, not the
        // first.
        currentPage = 1;
        titleText.setText(R.string.notifications);

        backButton.setOnClickListener(new NotificationsClickListener(this, 0));
        firstTabButton.setOnClickListener(new NotificationsClickListener(this, 1));
        secondTabButton.setOnClickListener(new NotificationsClickListener(this, 2));

        // Built with the fragment manager and lifecycle so the pager's fragments follow this
        // activity's lifecycle.
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(), getLifecycle(), 3);
        // مقداردهی آداپتور
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(new f0_2(4));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Passing false jumps straight to the page without a scroll animation, using whatever
        // value currentPage holds at resume.
        viewPager.setCurrentItem(currentPage,false);
    }
}
