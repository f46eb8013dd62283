/*
 * Sets up the VIP support screen and fetches its data. onCreate finds the views and attaches a
 * VipClickListener to the back button (0) and the submit button (1). Each onResume posts the
 * session's auth fields to initVipSupport as a JSON body, and the reply goes to a
 * SupportVipCallback.
 */
package telrano.ir.bidarz.activities;

import util.StringUtils;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.SupportVipCallback;
import app.callbacks.VipClickListener;

import telrano.ir.bidarz.R;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ActivitySupportVIP extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public TextView titleView, subtitleView, submitButton;
    public ImageButton backButton;
    public boolean isRequesting;
    public int pendingId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_vip);
        // Order matters: bindData and setupListeners use the views, so they throw
        // NullPointerException unless initializeViews has run first.
        initializeViews();
        bindData();
        setupListeners();
    }

    private void initializeViews() {
        titleView = findViewById(R.id.titleTextView);
        backButton = findViewById(R.id.backButton);
        subtitleView = findViewById(R.id.subtitleTextView);
        submitButton = findViewById(R.id.submitButton);
    }

    private void bindData() {
        titleView.setText(R.string.support_vip_title);
        backButton.setOnClickListener(new VipClickListener(this, 0));
        pendingId = -1;
        isRequesting = false;
    }

    private void setupListeners() {
        submitButton.setOnClickListener(new VipClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen sends the request again.
        SupportVipCallback callback = new SupportVipCallback(this, 0);
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = viewModel.session;
        // The body holds only the auth fields wrapped in braces; no other keys are added.
        String json = StringUtils.appendAndBuild(builder, (String) session.authFields, "}");
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.initVipSupport(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            // enqueue returns at once and the result arrives later through apiCallback. The catch
            // only prints an exception thrown while queuing.
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
