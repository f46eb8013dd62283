/*
 * Shows the wallet help screen. onCreate wires the back and support buttons to HelpClickListener
 * kinds 0 and 1 and attaches an empty list to a MultiTypeAdapter. Each resume shows the
 * layout_loading container, hides the empty view and clears the list. It then posts a JSON body
 * holding only the session's auth fields to the getAllCoins endpoint, with the reply going to
 * SwitchingCallback kind 15 through an ApiCallback.
 */
package telrano.ir.bidarz.activities;

import util.StringUtils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.S_2;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.video.ApiCallback;

import app.callback.SwitchingCallback;

import app.callbacks.BaseActivity;
import app.callbacks.HelpClickListener;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

/**
 * نمایش راهنمای کیف پول
 */
public class ActivityWalletHelp extends BaseActivity {

    public MultiTypeAdapter faqAdapter;
    public TextView titleText, supportButton;
    public ImageButton backButton;
    /**
     * Created once in onCreate and handed to the adapter; onResume clears it before every request.
     */
    public ArrayList faqItems;

    public ViewGroup contentContainer, emptyContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_help);


        // مقداردهی نماها
        titleText = findViewById(R.id.tv_appbar_title);
        supportButton = findViewById(R.id.btn_wallet_help_contact_support);
        backButton = findViewById(R.id.btn_back);
        contentContainer = findViewById(R.id.layout_loading);
        emptyContainer = findViewById(R.id.layout_empty);

        titleText.setText(R.string.activity_wallet_help);

        //  دکمه بازگشت
        backButton.setOnClickListener(new HelpClickListener(this, 0));
        // فعالسازی کلیک دکمه پاسخگویی
        supportButton.setOnClickListener(new HelpClickListener(this, 1));

        // تنظیم نمایشگر موارد راهنما
        faqItems = new ArrayList<>();

        // The adapter is built with DiffCallback 5 and view kind 4, and its listener is an S_2
        // built with 4; item animation is disabled below.
        RecyclerView recyclerView = findViewById(R.id.rv_wallet_help_items);
        DiffCallback diffCallback = new DiffCallback(5);
        S_2 itemListener = new S_2(4);
        faqAdapter = new MultiTypeAdapter(diffCallback, 4);
        faqAdapter.listener = itemListener;
        faqAdapter.setItems(faqItems);
        recyclerView.setAdapter(faqAdapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
        recyclerView.setItemAnimator(null);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume starts from the same state: loading container shown, empty view hidden and
        // list cleared, before the new request goes out.
        contentContainer.setVisibility(android.view.View.VISIBLE);
        emptyContainer.setVisibility(android.view.View.GONE);

        faqItems.clear();
        RequestViewModel requestModel = this.viewModel;
        SwitchingCallback resultCallback = new SwitchingCallback(this, 15);
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = requestModel.session;
        // The body is just the auth fields wrapped in braces; unlike the paged wallet request,
        // nothing names a coin or page.
        String body = StringUtils.appendWith(builder, (String) session.authFields, "}");
        ApiCallback apiCallback = new ApiCallback(19, session, resultCallback, false);
        ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = service.getAllCoins(RequestBody.create(body, MediaType.Companion.get("application/json")));
        // An exception thrown while queuing is printed rather than propagated; the response
        // arrives later through apiCallback.
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
