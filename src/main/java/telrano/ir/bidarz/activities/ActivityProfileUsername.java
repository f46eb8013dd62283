/*
 * Drives a one-panel screen for editing the username. onCreate binds the views and stores them
 * again under alias fields, hides the form panel and clears the error text. It then sets
 * marketPricePanel to 1, attaches two click listeners and an input watcher, and prefills the field
 * from "extra_default_value". onResume animates the panel in only while marketPricePanel is 1.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.UsernameClickListener;
import app.callbacks.InputTextWatcher;

public class ActivityProfileUsername extends BaseActivity {
    /**
     * Constants holding 0 that no code in this class reads.
     */
    public static final int TabsController = 0;
    public static final int DEFAULT_VALUE = 0;
    public String username;
    public EditText usernameInput;
    public TextView errorText, submitButton;
    public ImageButton container;
    /**
     * Set to 1 in onCreate; onResume shows the form panel only while it equals 1.
     */
    public int marketPricePanel;
    public EditText amountPanel;
    /**
     * Starts as an empty string in onCreate.
     */
    public String loadingPanel;
    public TextView stopPanel;
    public TextView progressPanel;
    public ViewGroup marketPanel;
    public TextView limitPanel;

    public ActivityProfileUsername() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558477);
        this.limitPanel = this.findViewById(2131363226);
        this.container = this.findViewById(2131363209);
        this.amountPanel = this.findViewById(2131362329);
        this.stopPanel = this.findViewById(2131363442);
        this.progressPanel = this.findViewById(2131362028);
        this.marketPanel = this.findViewById(2131363059);
        // Aliases for the input, error and submit views; each name refers to the same object as
        // the older field.
        this.usernameInput = this.amountPanel;
        this.errorText = this.stopPanel;
        this.submitButton = this.progressPanel;
        // The form stays hidden until onResume animates it in.
        this.marketPanel.setVisibility(View.GONE);
        this.stopPanel.setText("");
        this.marketPricePanel = 1;
        this.loadingPanel = "";
        this.limitPanel.setText(2131887330);
        this.container.setOnClickListener(new UsernameClickListener(this, 0));
        this.progressPanel.setOnClickListener(new UsernameClickListener(this, 1));
        // The input watcher uses index 6, while the reset screen's password watcher uses 5.
        this.amountPanel.addTextChangedListener(new InputTextWatcher(this, 6));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Setting the text here also fires the watcher attached just above.
            this.amountPanel.setText(bundle.getString("extra_default_value", ""));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.marketPricePanel == 1) {
            animateIn(this.marketPanel);
        }

    }
}
