/*
 * Drives a two-step screen for changing the account's mobile number. requestCode checks the typed
 * number, registers an SMS receiver, hides the first panel and posts the number with the session's
 * auth fields to updateCellphone through the v4 Retrofit client. ProfileMobileListener(this, 2)
 * handles the reply. onResume animates in the panel for the current step and builds a fresh
 * one-second RefreshTimer that drives ProfileCountdownTask, and onPause stops that timer. Views
 * are bound once in onCreate and also stored under descriptive alias fields.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import timers.RefreshTimer;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import json.JsonBuilder;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.ProfileClickListener;
import app.callbacks.ProfileCountdownTask;
import app.callbacks.ProfileMobileListener;
import app.callbacks.ProfileMobileTextWatcher;
import app.callbacks.MultiCallback;

import telrano.ir.bidarz.receivers.ReceiverSMS;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityProfileMobile extends BaseActivity {
    /**
     * Constants holding 0 that no code in this class reads.
     */
    public static final int typeSpinnerMobile = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STEP = 0;
    public static final int openOrdersView = 0;
    /**
     * Alias fields that point at the same view objects as the older-named fields below.
     */
    public ViewGroup mobileLayout, resendErrorPanel, codeLayout, errorPanel, firstStepView;
    public EditText codeInput, codeField;
    public TextView codeError, errorText, countdownView, countdownText, resendView, resendProgress;
    public ImageButton container;
    /**
     * The number last read from the input by requestCode; empty until then.
     */
    public String buyList;
    public TextView amountPanel;
    public EditText buyAdapter;
    public TextView limitPanel;
    public EditText openOrdersList;
    public TextView stopPanel;
    public TextView progressPanel;
    /**
     * Not assigned anywhere in this class.
     */
    public int remainingSeconds;
    public TextView marketPanel;
    public RefreshTimer sellList;
    /**
     * 1 shows the number panel on resume and 2 shows the code panel.
     */
    public int step;
    public TextView loadingPanel;
    public ViewGroup openOrdersAdapter;
    public TextView marketPricePanel;
    public ViewGroup sellAdapter;
    public TextView TabsController;

    public ActivityProfileMobile() {
    }

    /**
     * Reads the number from buyAdapter. Too short an entry only shows an error; otherwise the
     * request is sent asynchronously.
     */
    public final void requestCode() {
        this.buyList = this.buyAdapter.getText().toString();
        // Only length is checked: a 9-character entry shows the error and sends nothing, while any
        // 10-character entry goes on.
        if (this.buyList.length() < 10) {
            this.stopPanel.setText(2131886506);
        } else {
            // The receiver is registered before the request is sent.
            ReceiverSMS.register(this, new MultiCallback(this, 0));
            animateOut(this.openOrdersAdapter);
            RequestViewModel viewModel = this.viewModel;
            String cellphone = this.buyList;
            ProfileMobileListener listener = new ProfileMobileListener(this, 2);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            // The body is "{", then authFields, then the cellphone pair and "}". For auth fields F
            // and number N it becomes {F"cellphone":"N"}.
            String json = JsonBuilder.concat(builder, (String) session.authFields, "\"cellphone\":\"", cellphone, "\"}");
            // Wraps the session and the listener. The 19 and false are passed through unchanged.
            ApiCallback callback = new ApiCallback(19, session, listener, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            retrofit2.Call call = api.updateCellphone(RequestBody.create(json, MediaType.Companion.get("application/json")));
            // enqueue returns at once and the reply reaches the callback later; a failure to
            // enqueue is only printed.
            try {
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558474);
        this.limitPanel = this.findViewById(2131363226);
        this.container = this.findViewById(2131363209);
        this.buyAdapter = this.findViewById(2131362317);
        this.openOrdersList = this.findViewById(2131362298);
        this.stopPanel = this.findViewById(2131363432);
        this.progressPanel = this.findViewById(2131363423);
        this.marketPanel = this.findViewById(2131363747);
        this.amountPanel = this.findViewById(2131362028);
        this.marketPricePanel = this.findViewById(2131362027);
        this.loadingPanel = this.findViewById(2131362018);
        this.TabsController = this.findViewById(2131361940);
        this.openOrdersAdapter = this.findViewById(2131363059);
        this.sellAdapter = this.findViewById(2131363060);
        // Each alias chain makes several names refer to one view, so visibility or text set
        // through any of them changes all.
        this.mobileLayout = this.resendErrorPanel = this.openOrdersAdapter;
        this.codeLayout = this.errorPanel = this.firstStepView = this.sellAdapter;
        this.codeInput = this.codeField = this.openOrdersList;
        this.codeError = this.errorText = this.stopPanel;
        this.countdownView = this.countdownText = this.marketPanel;
        this.resendView = this.resendProgress = this.loadingPanel;
        // Both panels start hidden until onResume animates one in.
        this.openOrdersAdapter.setVisibility(View.GONE);
        this.sellAdapter.setVisibility(View.GONE);
        this.stopPanel.setText("");
        this.progressPanel.setText("");
        this.step = 1;
        this.buyList = "";
        this.limitPanel.setText(2131886871);
        // Five click targets share ProfileClickListener, told apart by the indexes 0 to 4.
        this.container.setOnClickListener(new ProfileClickListener(this, 0));
        this.amountPanel.setOnClickListener(new ProfileClickListener(this, 1));
        this.marketPricePanel.setOnClickListener(new ProfileClickListener(this, 2));
        this.loadingPanel.setOnClickListener(new ProfileClickListener(this, 3));
        this.TabsController.setOnClickListener(new ProfileClickListener(this, 4));
        this.buyAdapter.addTextChangedListener(new ProfileMobileTextWatcher(this, 0));
        this.openOrdersList.addTextChangedListener(new ProfileMobileTextWatcher(this, 1));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Setting the text here also fires watcher 0.
            this.buyAdapter.setText(bundle.getString("extra_default_value", ""));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the timer that the latest onResume created.
        this.countdownTimer.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backPressGuard = new ProfileMobileListener(this, 0);
        if (this.step == 1) {
            animateIn(this.openOrdersAdapter);
        } else if (this.step == 2) {
            animateIn(this.sellAdapter);
        }

        // A new timer is built on every resume and replaces the old reference. The 9 and (byte) 0
        // are passed through unchanged.
        RefreshTimer countdownTimer = new RefreshTimer(9, (byte) 0);
        // 1000 ms between runs of the task, so one tick per second.
        countdownTimer.intervalMs = 1000;
        ProfileCountdownTask callback = new ProfileCountdownTask(this, 1);
        countdownTimer.task = callback;
        this.countdownTimer = countdownTimer;
    }
}
