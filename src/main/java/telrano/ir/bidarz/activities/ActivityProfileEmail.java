/*
 * Drives a two-step email screen: a first panel whose field is prefilled from the
 * "extra_default_value" extra, and a second panel that holds a second input. onCreate binds the
 * views and stores them again under descriptive alias fields. It then hides both step panels,
 * clears the two error texts and sets step to 1. Click listeners and text watchers, each given
 * this activity and an index, do the rest of the work. onResume animates in whichever panel
 * matches step.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.EmailTextWatcher;
import app.callbacks.ProfileEmailCallback;
import app.callbacks.ProfileEmailClickListener;

public class ActivityProfileEmail extends BaseActivity {
    /**
     * Constants holding 0 that no code in this class reads.
     */
    public static final int openOrdersList = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_VALUE = 0;
    public String email;
    /**
     * These alias fields point at the same view objects as the older-named fields assigned in
     * onCreate.
     */
    public EditText emailInput, codeInput;
    public TextView emailError, codeError, errorText;
    public ViewGroup emailStepView, viewPanel, submitLoading, codeStepView, editPanel, loadingView;
    /**
     * 1 shows the first panel on resume, 2 shows the second, and any other value shows neither.
     */
    public int step;
    public ImageButton container;
    /**
     * Starts as an empty string in onCreate.
     */
    public String buyAdapter;
    public ViewGroup marketPricePanel;
    public ViewGroup loadingPanel;
    public TextView limitPanel;
    public EditText openOrdersAdapter;
    public TextView progressPanel;
    public TextView stopPanel;
    public TextView amountPanel;
    public EditText TabsController;
    public TextView marketPanel;

    public ActivityProfileEmail() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558472);
        this.limitPanel = this.findViewById(2131363226);
        this.container = this.findViewById(2131363209);
        this.TabsController = this.findViewById(2131362304);
        this.openOrdersAdapter = this.findViewById(2131362298);
        this.stopPanel = this.findViewById(2131363426);
        this.progressPanel = this.findViewById(2131363423);
        TextView view = this.findViewById(2131363747);
        this.amountPanel = this.findViewById(2131362028);
        this.marketPanel = this.findViewById(2131362027);
        this.marketPricePanel = this.findViewById(2131363059);
        this.loadingPanel = this.findViewById(2131363060);
        // Each alias refers to the same object, so text or visibility set through either name is
        // the same change.
        this.emailInput = this.TabsController;
        this.codeInput = this.openOrdersAdapter;
        this.emailError = this.stopPanel;
        // codeError and errorText are one TextView, the same as progressPanel.
        this.codeError = this.errorText = this.progressPanel;
        this.emailStepView = this.viewPanel = this.submitLoading = this.marketPricePanel;
        this.codeStepView = this.editPanel = this.loadingView = this.loadingPanel;
        // Both step panels start hidden; onResume animates in the one for the current step.
        this.marketPricePanel.setVisibility(View.GONE);
        this.loadingPanel.setVisibility(View.GONE);
        this.stopPanel.setText("");
        this.progressPanel.setText("");
        this.step = 1;
        this.buyAdapter = "";
        this.limitPanel.setText(2131887314);
        // Three click targets share one listener class, told apart by the index 0, 1 or 2.
        this.container.setOnClickListener(new ProfileEmailClickListener(this, 0));
        this.amountPanel.setOnClickListener(new ProfileEmailClickListener(this, 1));
        this.marketPanel.setOnClickListener(new ProfileEmailClickListener(this, 2));
        // Watchers 0 and 1 are attached to the first and second inputs.
        this.TabsController.addTextChangedListener(new EmailTextWatcher(this, 0));
        this.openOrdersAdapter.addTextChangedListener(new EmailTextWatcher(this, 1));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Setting the text here also fires the watcher attached just above.
            this.TabsController.setText(bundle.getString("extra_default_value", ""));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backPressGuard = new ProfileEmailCallback(this, 0);
        // Runs on every resume, so returning to the screen animates the current panel in again.
        if (this.step == 1) {
            animateIn(this.marketPricePanel);
        } else if (this.step == 2) {
            animateIn(this.loadingPanel);
        }

    }
}
