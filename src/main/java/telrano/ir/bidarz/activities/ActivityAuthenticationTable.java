/*
 * Shows the authentication table screen with a back button, a home button, two tab labels and a
 * spinner of periods from authenticationPeriodsArray. Both tabs use
 * AuthenticationTableClickListener code 2, so one handler serves either tab, and onResume clicks
 * the first tab so that handler runs for it on every return.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.callbacks.AuthenticationTableClickListener;
import app.callbacks.BaseActivity;

import telrano.ir.bidarz.R;

public class ActivityAuthenticationTable extends BaseActivity {
    public static final int DEFAULT_SELECTION = 0;
    public static final int DEFAULT_INT = 0;

    public ImageButton backButton;
    public TextView homeButton, titleView, firstTabView, secondTabView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_table);
        titleView = findViewById(R.id.text_message_title);
        homeButton = (TextView) findViewById(R.id.authentications_info_home_button);
        backButton = (ImageButton) findViewById(R.id.btn_act_back);
        firstTabView = (TextView) findViewById(R.id.authentication_table_first_tab);
        secondTabView = (TextView) findViewById(R.id.authentication_table_second_tab);
        titleView.setText(R.string.p_activity_title_authentication_table);
        backButton.setOnClickListener(new AuthenticationTableClickListener(this, 0));
        homeButton.setOnClickListener(new AuthenticationTableClickListener(this, 1));
        firstTabView.setOnClickListener(new AuthenticationTableClickListener(this, 2));
        secondTabView.setOnClickListener(new AuthenticationTableClickListener(this, 2));
        // The closed spinner uses the app's spinner_item layout, while its open list uses the
        // platform's simple dropdown item.
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.spinner_item, getResources().getStringArray(R.array.authenticationPeriodsArray));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.authentication_table_spinner)).setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // performClick runs the tab's click listener as a real tap would, so every resume starts
        // on the first tab.
        firstTabView.performClick();
    }
}
