/*
 * Walks the user through a four-panel identity check: step 1 collects cellphone, national code and
 * birth date, step 2 is the verify panel, step 3 waits on the server and step 4 shows the result.
 * The step field decides which panel onResume animates in and how canClose answers a close
 * request. resendCode validates the inputs, registers an SMS receiver, moves to step 3 and posts
 * the data to the v4 API, where AuthInfoCallback receives the outcome through ApiCallback. A
 * RefreshTimer set to one second is rebuilt on every resume and stopped on every pause.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import timers.RefreshTimer;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.AuthInfoClickListener;
import app.callbacks.AuthInfoCallback;
import app.callbacks.AuthInfoUpdateRunnable;
import app.callbacks.BaseActivity;
import app.callbacks.FieldWatcher;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;

import json.JsonBuilder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.receivers.ReceiverSMS;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import holders.ActivityHolder;

public class ActivityAuthenticationInfo extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    /**
     * Current panel: 1 cellphone, 2 verify, 3 waiting, 4 result; onCreate starts it at 1.
     */
    public int step;
    public int lastStep;
    public int remainingSeconds;

    /**
     * resendCode rereads cellphone and nationalCode from their inputs, while birthDate only holds
     * whatever was assigned to it, "" after onCreate.
     */
    public String cellphone, nationalCode, birthDate;

    public TextView titleView, homeButton, finishButton, cellphoneNextButton, nationalCodeNextButton, birthDateNextButton;
    public TextView cellphoneLabel, nationalCodeLabel, birthDateLabel, codeLabel;
    public TextView cellphoneError, nationalCodeError, birthDateHint, birthDateError, stepTitle, hintLabel;
    public EditText cellphoneInput, nationalCodeInput, birthDateInput, verifyCodeInput;
    public ImageButton backButton;

    public ViewGroup cellphonePanel, verifyPanel, waitingPanel, resultPanel;
    public ViewGroup formContainer, resultContainer;
    public TextView errorView, nationalCodeView, fullNameView, fatherNameView, genderView, birthdateView;
    public Context context;

    public RefreshTimer refreshTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_info);
        titleView = findViewById(R.id.text_message_title);
        backButton = (ImageButton) findViewById(R.id.btn_act_back);
        homeButton = (TextView) findViewById(R.id.authentications_info_home_button);
        nationalCodeInput = (EditText) findViewById(R.id.authentication_info_national_code_input);
        cellphoneInput = (EditText) findViewById(R.id.authentication_info_cellphone_input);
        verifyCodeInput = (EditText) findViewById(R.id.authentication_info_verify_code_input);
        birthDateInput = (EditText) findViewById(R.id.authentication_info_birth_date_input);
        cellphoneError = (TextView) findViewById(R.id.authentication_info_cellphone_error);
        nationalCodeError = (TextView) findViewById(R.id.authentication_info_national_code_error);
        birthDateHint = (TextView) findViewById(R.id.authentication_info_birth_date_hint);
        birthDateError = (TextView) findViewById(R.id.authentication_info_birth_date_error);
        hintLabel = (TextView) findViewById(R.id.authentication_info_hint);
        cellphoneNextButton = (TextView) findViewById(R.id.authentication_info_cellphone_next_button);
        nationalCodeNextButton = (TextView) findViewById(R.id.authentication_info_national_code_next_button);
        birthDateNextButton = (TextView) findViewById(R.id.authentication_info_birth_date_next_button);
        finishButton = (TextView) findViewById(R.id.onboarding_finish_button);
        cellphonePanel = (ViewGroup) findViewById(R.id.authentication_info_step_1_panel);
        verifyPanel = (ViewGroup) findViewById(R.id.authentication_info_step_2_panel);
        waitingPanel = (ViewGroup) findViewById(R.id.authentication_info_step_3_panel);
        resultPanel = (ViewGroup) findViewById(R.id.authentication_info_step_4_panel);
        // All four panels start hidden, and onResume reveals the one that matches step.
        cellphonePanel.setVisibility(View.GONE);
        verifyPanel.setVisibility(View.GONE);
        waitingPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        stepTitle = (TextView) findViewById(R.id.text_authentication_info_step_info);
        cellphoneLabel = (TextView) findViewById(R.id.text_authentication_info_cellphone);
        nationalCodeLabel = (TextView) findViewById(R.id.text_authentication_info_national_code);
        birthDateLabel = (TextView) findViewById(R.id.text_authentication_info_birth_date);
        codeLabel = (TextView) findViewById(R.id.text_authentication_info_code);
        // These aliases point at views bound above: formContainer is verifyPanel, resultContainer
        // is resultPanel, errorView is hintLabel, and the two label aliases share their views, so
        // a change made through either name affects the same view.
        formContainer = verifyPanel;
        resultContainer = resultPanel;
        errorView = hintLabel;
        nationalCodeView = nationalCodeLabel;
        birthdateView = birthDateLabel;
        fullNameView = (TextView) findViewById(R.id.authentication_info_result_full_name);
        fatherNameView = (TextView) findViewById(R.id.authentication_info_result_father_name);
        genderView = (TextView) findViewById(R.id.authentication_info_result_gender);
        context = this;
        cellphoneError.setText("");
        nationalCodeError.setText("");
        birthDateHint.setText("");
        birthDateError.setText("");
        // Starting at step 1 makes the first onResume show the cellphone panel.
        this.step = 1;
        this.cellphone = "";
        this.nationalCode = "";
        this.birthDate = "";

        titleView.setText(R.string.p_activity_title_authentication_info);
        backButton.setOnClickListener(new AuthInfoClickListener(this, 0));
        cellphoneNextButton.setOnClickListener(new AuthInfoClickListener(this, 1));
        nationalCodeNextButton.setOnClickListener(new AuthInfoClickListener(this, 2));
        birthDateNextButton.setOnClickListener(new AuthInfoClickListener(this, 3));
        finishButton.setOnClickListener(new AuthInfoClickListener(this, 4));
        homeButton.setOnClickListener(new AuthInfoClickListener(this, 5));
        // Each of the four inputs gets a FieldWatcher with its own code, 0 to 3.
        cellphoneInput.addTextChangedListener(new FieldWatcher(this, 0));
        nationalCodeInput.addTextChangedListener(new FieldWatcher(this, 1));
        verifyCodeInput.addTextChangedListener(new FieldWatcher(this, 2));
        birthDateInput.addTextChangedListener(new FieldWatcher(this, 3));
        // The birth date field also takes clicks, with listener code 6.
        birthDateInput.setOnClickListener(new AuthInfoClickListener(this, 6));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // refreshTimer is created in onResume, which always runs before onPause, so it is already
        // set here.
        refreshTimer.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume replaces the inherited backPressGuard with a new AuthInfoCallback.
        backPressGuard = new AuthInfoCallback(this, 1);

        // The USSD code in the message comes from preferences, with the literal as the fallback
        // when the key is absent.
        String ussd_code = app.preferences.getString("app_ussd_code_signup_mobile", "#3*51050*6655*");
        TextView messageLabel = (TextView) findViewById(R.id.text_authentication_info_code_message);
        messageLabel.setText(String.format(getString(R.string.p_authentication_info_code_message), ussd_code));

        // Only steps 1 to 4 have panels; any other value leaves all four hidden.
        if (step == 1) {
            animateIn(cellphonePanel);
        } else if (step == 2) {
            animateIn(verifyPanel);
        } else if (step == 3) {
            animateIn(waitingPanel);
        } else if (step == 4) {
            animateIn(resultPanel);
        }

        // A new timer is built on each resume, replacing the one that onPause stopped, with an
        // interval of 1000 ms and AuthInfoUpdateRunnable code 2 as its task.
        RefreshTimer refreshTimer = new RefreshTimer(9, (byte) 0);
        refreshTimer.interval = 1000;
        refreshTimer.task = new AuthInfoUpdateRunnable(this, 2);
        this.refreshTimer = refreshTimer;
    }

    /**
     * Answers whether the screen may close. At step 2 it swaps back to the cellphone panel, sets
     * step to 1 and refuses; step 4 also refuses, and steps 1 and 3 allow closing. For example,
     * step 2 returns false and leaves step at 1.
     */
    public final boolean canClose() {
        if (step == 2) {
            animateOut(verifyPanel);
            BaseActivity.animateIn(cellphonePanel);
            step = 1;
            return false;
        }

        return step != 4;
    }

    /**
     * Validates the entered data, then submits it to the backend after revealing the waiting panel.
     */
    public final void resendCode() {
        // Only cellphone and national code are reread from their inputs; birthDate keeps its field
        // value, so a date that was never set fails the third check.
        this.cellphone = cellphoneInput.getText().toString();
        this.nationalCode = nationalCodeInput.getText().toString();

        // The checks run in order and stop at the first failure, showing only that field's error;
        // for example, a 9-character cellphone reports the cellphone error even when the other
        // fields are also too short.
        if (this.cellphone.length() < 10) {
            cellphoneError.setText(R.string.p_authentication_info_error_cellphone_length);
            return;
        }

        if (this.nationalCode.length() < 10) {
            nationalCodeError.setText(R.string.p_authentication_info_error_national_code_length);
            return;
        }

        if (this.birthDate.length() < 1) {
            birthDateError.setText(R.string.p_error_edit_length_too_short);
            return;
        }

        // The SMS receiver is registered before the request goes out, with ActivityHolder code 21
        // as its handler.
        ReceiverSMS.register(this, new ActivityHolder(this, 21));
        animateOut(cellphonePanel);
        animateIn(waitingPanel);
        // The panel swap and the move to step 3 happen before the request is queued, so if enqueue
        // throws, the screen stays on the waiting panel.
        step = 3;
        RequestViewModel viewModel = this.viewModel;
        String str = this.cellphone;
        String str2 = this.nationalCode;
        String str3 = this.birthDate;
        AuthInfoCallback authCallback = new AuthInfoCallback(this, 0);

        // JsonBuilder assembles the body from "{", the session's authFields, the cellphone,
        // national code and birth date values between their quoted keys, and a closing "}".
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = viewModel.session;
        JsonBuilder.appendFields(builder, (String) session.authFields, "\"cellphone\":\"", str, "\",\"nationalCode\":\"");
        String json = JsonBuilder.build(builder, str2, "\", \"birthDate\":\"", str3, "\"}");

        // ApiCallback code 19 pairs the session with authCallback, which is where the response is
        // handled.
        ApiCallback callback = new ApiCallback(19, session, authCallback, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        // The JSON text is sent as an application/json body through getBasicInfo on the v4
        // Retrofit client.
        Call call = api.getBasicInfo(RequestBody.create(json, MediaType.Companion.get("application/json")));

        try {
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
