/*
 * Drives a three-step password-reset screen for a username passed in the "extra_username" extra,
 * with "extra_is_email" choosing email or SMS wording. onCreate binds the views and stores them
 * again under alias fields, resets every flag and string, and hides the three step panels.
 * onResume shows the panel for currentStep. At step 1 it also sets the label and hint, registers
 * an SMS receiver in the phone case, and calls sendResetRequest once. sendResetRequest first gets
 * a reCAPTCHA token when Firebase is ready and no token is held, and otherwise posts the step-1
 * forgetPassword request.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import app.bindings.CallbackDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import json.JsonBuilder;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.ProfileResetCallback;
import app.callbacks.ResetPasswordClickListener;
import app.callbacks.InputTextWatcher;

import telrano.ir.bidarz.receivers.ReceiverSMS;

import app.ads.RetrofitClient;

import app.viewmodel.RequestViewModel;

import session.ApiSession;

public class ActivityProfileReset extends BaseActivity {
    public static final int marketLink = 0;
    public EditText openOrdersAdapter;
    public EditText sellAdapter;
    public String buyAdapter;
    public EditText buyOrders;
    /**
     * Set to "" in onCreate; no other code in this class reads it.
     */
    public String resetToken;
    public TextView tabLabelTwo;
    public TextView marketTab;
    public ImageButton amountPanel;
    public TextView marketPanel;
    public ViewGroup limitPanel;
    public TextView stopPanel;
    public ImageView openOrdersList;
    public ViewGroup marketPricePanel;
    public ImageView sellList;
    public TextView loadingPanel;
    /**
     * Token sent as "token"; when it is empty and app.firebaseReady is set, a reCAPTCHA run
     * happens before the request.
     */
    public String sellTab;
    /**
     * Set to false in onCreate; no other code in this class reads it.
     */
    public boolean passwordLocked;
    public ViewGroup container;
    /**
     * Set true once the step-1 request is handed to Retrofit; while true, sendResetRequest does
     * nothing.
     */
    public boolean requestInFlight;
    /**
     * 1, 2 or 3 chooses the panel onResume animates in.
     */
    public int currentStep;
    /**
     * Guards the automatic first request so that later resumes at step 1 do not send it again.
     */
    public boolean tabLabelOne;
    public String captchaId;
    public String captchaAnswer;
    public String action;
    public boolean isEmail;
    public static final int PROFILE_RESET_DEFAULT_FLAG = 0;
    public ImageView passwordToggleOne, passwordToggleTwo;
    public EditText activeCodeInput, codeField, newPasswordInput, confirmPasswordInput;
    public ViewGroup stepOneView, startPanel, formContainer, stepTwoView, inputPanel, codeContainer, donePanel;
    public Context context;

    public ActivityProfileReset() {
    }

    /**
     * Does nothing while a request is in flight. The reCAPTCHA branch passes the username on
     * through CallbackDispatcher and does not set requestInFlight.
     */
    public final void sendResetRequest(final String username) {
        if (!this.requestInFlight) {
            if (app.firebaseReady && "".equals(this.sellTab)) {
                app.executeRecaptcha(this, this.action, new CallbackDispatcher(27, this, username));
            } else {
                this.requestInFlight = true;
                RequestViewModel viewModel = this.viewModel;
                String token = this.sellTab;
                String action = this.action;
                String captchaId = this.captchaId;
                String captchaAnswer = this.captchaAnswer;
                ProfileResetCallback listener = new ProfileResetCallback(ActivityProfileReset.this, 0);
                StringBuilder builder = new StringBuilder("{\"apikey\":\"");
                ApiSession session = viewModel.session;
                // These three calls build, for example, {"apikey":"K", "step":1, "username":"U",
                // "token":"T", "action":"A", "captcha_id":"I", "captcha_answer":"C"}. Values are
                // inserted as they are, with no escaping.
                JsonBuilder.append(builder, session.apiKey, "\", \"step\":1, \"username\":\"", username, "\", \"token\":\"");
                JsonBuilder.append(builder, token, "\", \"action\":\"", action, "\", \"captcha_id\":\"");
                RetrofitClient.forgetPassword(
                JsonBuilder.concat(builder, captchaId, "\", \"captcha_answer\":\"", captchaAnswer, "\"}"),
                new ApiCallback(19, session, listener, false));
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558475);
        this.marketPanel = this.findViewById(2131363226);
        this.amountPanel = this.findViewById(2131363209);
        this.marketTab = this.findViewById(2131361945);
        this.tabLabelTwo = this.findViewById(2131363340);
        this.stopPanel = this.findViewById(2131362031);
        this.loadingPanel = this.findViewById(2131361972);
        this.container = this.findViewById(2131363059);
        this.limitPanel = this.findViewById(2131363060);
        this.marketPricePanel = this.findViewById(2131363061);
        this.openOrdersAdapter = this.findViewById(2131362298);
        this.sellAdapter = this.findViewById(2131362320);
        this.buyOrders = this.findViewById(2131362322);
        this.openOrdersList = this.findViewById(2131362008);
        this.sellList = this.findViewById(2131362010);
        // Aliases: each name refers to the same view as the older field, so a change through one
        // shows through all.
        this.passwordToggleOne = this.openOrdersList;
        this.passwordToggleTwo = this.sellList;
        this.activeCodeInput = this.codeField = this.openOrdersAdapter;
        this.newPasswordInput = this.sellAdapter;
        this.confirmPasswordInput = this.buyOrders;
        this.stepOneView = this.startPanel = this.formContainer = this.container;
        this.stepTwoView = this.inputPanel = this.codeContainer = this.limitPanel;
        this.donePanel = this.marketPricePanel;
        // Stores the activity itself as its context.
        this.context = this;
        // false lets the first resume at step 1 send the reset request.
        this.tabLabelOne = false;
        this.requestInFlight = false;
        this.passwordLocked = false;
        this.isEmail = false;
        this.currentStep = 1;
        this.buyAdapter = "";
        this.captchaId = "";
        this.captchaAnswer = "";
        // An empty token means the first send goes through reCAPTCHA whenever app.firebaseReady is
        // true.
        this.sellTab = "";
        this.action = "";
        this.resetToken = "";
        // All three step panels start hidden until onResume animates one in.
        this.container.setVisibility(View.GONE);
        this.limitPanel.setVisibility(View.GONE);
        this.marketPricePanel.setVisibility(View.GONE);
        this.marketPanel.setText(2131887342);
        // Six click targets share ResetPasswordClickListener with the indexes 0 to 5.
        this.openOrdersList.setOnClickListener(new ResetPasswordClickListener(this, 0));
        this.sellList.setOnClickListener(new ResetPasswordClickListener(this, 1));
        // The watcher on the new-password field uses index 5.
        this.sellAdapter.addTextChangedListener(new InputTextWatcher(this, 5));
        this.amountPanel.setOnClickListener(new ResetPasswordClickListener(this, 2));
        this.marketTab.setOnClickListener(new ResetPasswordClickListener(this, 3));
        this.stopPanel.setOnClickListener(new ResetPasswordClickListener(this, 4));
        this.loadingPanel.setOnClickListener(new ResetPasswordClickListener(this, 5));
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Each lookup keeps the default set above when the key is missing.
            this.buyAdapter = extras.getString("extra_username", this.buyAdapter);
            this.isEmail = extras.getBoolean("extra_is_email", this.isEmail);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backPressGuard = new ProfileResetCallback(this, 1);
        // Step 2 shows the second panel and step 3 the third. Any value other than 1, 2 or 3 shows
        // nothing.
        int value = this.currentStep;
        if (value != 1) {
            if (value == 2) {
                animateIn(this.limitPanel);
            } else if (value == 3) {
                animateIn(this.marketPricePanel);
            }
        } else {
            animateIn(this.container);
            if (this.isEmail) {
                this.tabLabelTwo.setText(2131886464);
                this.openOrdersAdapter.setHint(2131887318);
            } else {
                this.tabLabelTwo.setText(2131886465);
                this.openOrdersAdapter.setHint(2131887328);
                // In the phone case, the receiver is registered on every resume while at step 1.
                ReceiverSMS.register(this, new OpenOrderClickListener(this, 0));
            }

            if (!this.tabLabelOne) {
                this.tabLabelOne = true;
                // Runs at most once per activity instance because of the flag set just before it.
                this.sendResetRequest(this.buyAdapter);
            }
        }

    }
}
