package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.callbacks.BaseActivity;
import app.callbacks.ClearFieldWatcher;
import app.callbacks.SettingsClickListener2;
import app.callbacks.SettingsRefresher;
import app.camera.video.ApiCallback;
import timers.RefreshTimer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

import telrano.ir.bidarz.R;

public class ActivitySettingsGoogle extends BaseActivity {
    public static final int UNSET_VALUE = 0;

    public Context context;
    public ClipboardManager clipboard;
    public TextView titleView;
    public ImageButton backButton;
    public View verifiedView;
    public TextView instructionView;
    public TextView copyView;
    public TextView appLinkView;
    public View formContainer;
    public EditText codeInput;
    public TextView codeErrorView;
    public TextView activateButton;
    public View disabledView;
    public TextView deactivateButton;
    public EditText tokenInput;
    public TextView tokenErrorView;
    public TextView stepOneView;
    public TextView copyButtonView;
    public RefreshTimer statusPoller;
    public int attemptCount;
    public boolean autoSubmit;
    public boolean submitting;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_google);
        context = this;
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        titleView = (TextView) findViewById(R.id.tv_header);
        backButton = (ImageButton) findViewById(R.id.btn_header);
        verifiedView = findViewById(R.id.panel_settings_google_secret);
        instructionView = (TextView) findViewById(R.id.tv_settings_google_secret);
        copyView = (TextView) findViewById(R.id.btn_settings_google_copy);
        appLinkView = (TextView) findViewById(R.id.btn_settings_google_app);
        formContainer = findViewById(R.id.panel_settings_google_activate);
        codeInput = (EditText) findViewById(R.id.et_settings_google_code);
        codeErrorView = (TextView) findViewById(R.id.tv_settings_google_code_error);
        activateButton = (TextView) findViewById(R.id.btn_settings_google_activate);
        disabledView = findViewById(R.id.panel_settings_google_deactivate);
        deactivateButton = (TextView) findViewById(R.id.btn_settings_google_deactivate);
        tokenInput = (EditText) findViewById(R.id.et_settings_google_token);
        tokenErrorView = (TextView) findViewById(R.id.tv_settings_google_token_error);
        stepOneView = (TextView) findViewById(R.id.tv_settings_google_timer);
        copyButtonView = (TextView) findViewById(R.id.btn_settings_google_resend);

        backButton.setOnClickListener(new SettingsClickListener2(this, 0));
        appLinkView.setOnClickListener(new SettingsClickListener2(this, 1));
        copyView.setOnClickListener(new SettingsClickListener2(this, 2));
        activateButton.setOnClickListener(new SettingsClickListener2(this, 3));
        deactivateButton.setOnClickListener(new SettingsClickListener2(this, 4));
        copyButtonView.setOnClickListener(new SettingsClickListener2(this, 5));
        codeInput.addTextChangedListener(new ClearFieldWatcher(this, 0));
        tokenInput.addTextChangedListener(new ClearFieldWatcher(this, 1));

        formContainer.setVisibility(View.GONE);
        verifiedView.setVisibility(View.GONE);
        disabledView.setVisibility(View.GONE);
        stepOneView.setVisibility(View.GONE);
        copyButtonView.setVisibility(View.GONE);

        RefreshTimer timer = new RefreshTimer(9, (byte) 0);
        timer.intervalMillis = 1000;
        timer.tickListener = new SettingsRefresher(this, 0);
        statusPoller = timer;

        attemptCount = 0;
        submitting = false;
        autoSubmit = true;
    }

    @Override
    public final void onPause() {
        statusPoller.stop();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (attemptCount > 0) {
            statusPoller.start();
        } else {
            submitCode("");
        }
    }

    public final void openUri(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            openUriChooser(uri);
        }
    }

    public final void submitCode(String action) {
        if (submitting) {
            return;
        }
        String code = codeInput.getText().toString().trim();
        String token = tokenInput.getText().toString().trim();
        if ("activate".equals(action) && code.length() < 6) {
            codeErrorView.setText(R.string.p_error_edit_length_too_short);
            return;
        }
        if (action.length() > 0 && token.length() < 4) {
            tokenErrorView.setText(R.string.p_error_edit_length_too_short);
            return;
        }
        submitting = true;
        if (action.length() == 0) {
            autoSubmit = true;
            attemptCount = 60;
            statusPoller.stop();
            statusPoller.start();
        }
        SwitchingCallback callback = new SwitchingCallback(this, 12);
        String json = "{" + (String) viewModel.session.authFields
                + "\"action\":" + JSONObject.quote(action)
                + ",\"code\":" + JSONObject.quote(code)
                + ",\"token\":" + JSONObject.quote(token) + "}";
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .googleAuthenticator(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            submitting = false;
        }
    }
}
