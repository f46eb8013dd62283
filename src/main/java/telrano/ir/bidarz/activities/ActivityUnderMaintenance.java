/*
 * Shows a maintenance screen whose title, description, link address, link visibility and link
 * label come from optional intent extras. Each extra falls back to a string resource or to an
 * empty or false default. The same title fills both the app bar and the headline. Back, link and
 * support clicks go to MaintenanceClickListener kinds 0, 1 and 2, and the link listener is
 * attached only when the link is shown. Finally the illustration is sized from the screen width
 * and loaded as a scaled bitmap.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.MaintenanceClickListener;

import telrano.ir.bidarz.R;

/**
 * صفحه تعمیر و نگهداری.
 *
 * در صورت وجود باندل ورودی از کلیدهای زیر استفاده می‌شود:
 * - extra_title (String?) عنوان نمایش داده شده در هدر و متن بالایی
 * - extra_desc  (String?) توضیح اصلی صفحه
 * - extra_link  (String?) اگر لینک داخلی/خارجی برای باز شدن وجود داشته باشد
 * - extra_show_link (boolean) کنترل نمایش و فعال بودن دکمه لینک
 * - extra_link_label (String?) متن دکمه لینک (پیش‌فرض از res/strings)
 */
public class ActivityUnderMaintenance extends BaseActivity {

    public TextView titleText, headlineText, descriptionText, supportButton, actionButton;
    public ImageButton backButton;
    public ImageView illustrationView;

    public String linkUrl;
    public boolean showLink;
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_maintenance);

        titleText = findViewById(R.id.tv_appbar_title);
        backButton = findViewById(R.id.btn_back);
        illustrationView = findViewById(R.id.iv_maintenance_illustration);
        headlineText = findViewById(R.id.tv_maintenance_headline);
        descriptionText = findViewById(R.id.tv_maintenance_description);
        supportButton = findViewById(R.id.btn_call_support);
        actionButton = findViewById(R.id.btn_open_link);

        backButton.setOnClickListener(new MaintenanceClickListener(this, 0));

        // مقادیر پیش‌فرض از res/strings
        showLink = false;
        linkUrl = "";
        String defaultTitle = getString(R.string.transfer_save_complete);
        String defaultDesc = getString(R.string.activity_maintenance_desc);
        String defaultLinkLabel = getString(R.string.activity_maintenance_link);

        // بازخوانی extras و اعمال پیش‌فرض‌ها در صورت خالی بودن
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("extra_title", defaultTitle);
            if (title != null && title.length() > 0) defaultTitle = title;
            String desc = bundle.getString("extra_desc", defaultDesc);
            if (desc != null && desc.length() > 0) defaultDesc = desc;
            String link = bundle.getString("extra_link", linkUrl);
            if (link != null && link.length() > 0) linkUrl = link;
            showLink = bundle.getBoolean("extra_show_link", showLink);
            String linkLabel = bundle.getString("extra_link_label", defaultLinkLabel);
            if (linkLabel != null && linkLabel.length() > 0) defaultLinkLabel = linkLabel;
        }

        // The resolved title is used twice, once in the app bar and once as the headline.
        titleText.setText(defaultTitle);
        headlineText.setText(defaultTitle);
        descriptionText.setText(defaultDesc);
        actionButton.setText(defaultLinkLabel);

        // With showLink false the button is removed from layout and gets no listener; showLink
        // comes only from extra_show_link and does not depend on whether extra_link was set.
        if (showLink) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new MaintenanceClickListener(this, 1));
        } else {
            actionButton.setVisibility(View.GONE);
        }

        supportButton.setOnClickListener(new MaintenanceClickListener(this, 2));

        try {
            // Width is two thirds of the screen width using integer division, and height is half
            // of that: a 1080 wide screen gives 720 by 360, while 1000 gives 333 * 2 = 666 by 333.
            int screenWidth = AppUtils.getScreenSize(appContext).x;
            int width = (screenWidth / 3) * 2;
            illustrationView.getLayoutParams().width = width;
            illustrationView.getLayoutParams().height = width / 2;
            Bitmap bitmap = AppUtils.loadBitmap(getResources(), R.drawable.bg_maintenance, width);
            illustrationView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }
}
