/*
 * Shows the profile of the user whose id arrives in the "extra_id" extra, along with that user's
 * reviews a page at a time. onCreate binds the header views, attaches the adapter to the reviews
 * list, and adds a scroll pagination listener with code 12. Each onResume calls loadReviews(1),
 * which clears the list and enqueues getProfile with the id and page number. A
 * FeedbackAvatarCallback receives the reply.
 */
package telrano.ir.bidarz.activities;

import app.dispatch.NumberFormatUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.callback.ItemBinder;

import app.callbacks.BaseActivity;
import app.callbacks.FeedbackAvatarCallback;
import app.callbacks.ScrollPaginationListener;

import app.camera.video.ApiCallback;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import json.JsonBuilder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityP2PProfile extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public TextView titleView;
    public ImageButton backButton;
    public ViewGroup loadingView;
    public ViewGroup footerLoading;
    public ViewGroup emptyView;
    public TextView usernameView;
    public TextView ratingCountView;
    public TextView tradesView;
    public TextView completionView;
    public ImageView avatarView;
    public ImageView verifiedIcon;
    public RatingBar ratingBar;
    public CustomLinearLayoutManager layoutManager;
    public MultiTypeAdapter reviewsAdapter;
    public ArrayList reviews;
    public int pageNumber;
    public int startPage;
    public boolean isLoading;
    public String profileId;

    /**
     * Calls made while a request is pending are dropped, and in this file only onCreate sets
     * isLoading back to false. A resume during a pending load therefore does not start another
     * page-1 request.
     */
    public final void loadReviews(int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        pageNumber = page;
        // Page 1 clears the reviews and shows the full loading view. Later pages keep the loaded
        // rows and show the footer spinner.
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
            reviews.clear();
        } else {
            footerLoading.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
        RequestViewModel requestViewModel = this.viewModel;
        String id = this.profileId;
        FeedbackAvatarCallback callback = new FeedbackAvatarCallback(this);
        // The session's fields open the JSON body, followed by id and page number
        StringBuilder builder = new StringBuilder("{");
        ApiSession apiSession = requestViewModel.session;
        // The id is escaped so that quotes in it cannot break the string. With id u1 and page 1,
        // the body is "{", the auth fields, then "id": "u1", "pageNumber": and the page and "}"
        // passed to the next call.
        JsonBuilder.appendParts(builder, (String) apiSession.authFields, "\"id\": \"", escapeJson(id), "\", \"pageNumber\": ");
        String body = NumberFormatUtils.appendIntAndClose(builder, page, "}");
        ApiCallback apiCallback = new ApiCallback(19, apiSession, callback, false);
        ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = service.getProfile(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            // Only errors raised while queuing land in this catch. Request failures go to
            // apiCallback.
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses JSONObject.quote and strips the first and last characters. For example, a\b becomes
     * "a\\b" and is returned as a\\b.
     */
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * profileId defaults to "", so without the extra the request asks for an empty id. The header
     * views are bound here but are not filled anywhere in this file.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_feedback_choose_avatar2);
        titleView = findViewById(R.id.headerTitle);
        backButton = findViewById(R.id.header_back);
        loadingView = findViewById(R.id.p2pLoadingView);
        footerLoading = findViewById(R.id.p2pFooterLoading);
        emptyView = findViewById(R.id.p2pEmptyView);
        usernameView = findViewById(R.id.p2pProfile_userName);
        ratingCountView = findViewById(R.id.p2pProfile_feebackCount);
        tradesView = findViewById(R.id.p2pProfile_ordersCount);
        completionView = findViewById(R.id.p2pProfile_MostProbableTime);
        avatarView = findViewById(R.id.p2pProfile_AvatarImg);
        verifiedIcon = findViewById(R.id.p2pProfile_activeMedal);
        ratingBar = findViewById(R.id.p2pProfile_rating);
        RecyclerView recyclerView = findViewById(2131363015);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        titleView.setText(R.string.p2p_feedback_title);
        backButton.setOnClickListener(new com.google.android.material.datepicker.k_2(this, 12));
        isLoading = false;
        pageNumber = 0;
        startPage = 1;
        profileId = "";
        reviews = new ArrayList();
        ItemDiffCallback diff = new ItemDiffCallback(0);
        ItemBinder holder = new ItemBinder(10);
        reviewsAdapter = new MultiTypeAdapter(diff, 25);
        reviewsAdapter.listener = holder;
        reviewsAdapter.submitList(reviews);
        recyclerView.setAdapter(reviewsAdapter);
        // layoutManager is stored in a field as well as set on the list.
        recyclerView.setLayoutManager(layoutManager = new CustomLinearLayoutManager(1));
        recyclerView.setItemAnimator(null);
        // Scroll pagination gets code 12, and the activity is the one that drives the page loads.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 12));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            profileId = extras.getString("extra_id", profileId);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume reloads from page 1, which drops any later pages that were already loaded.
        loadReviews(1);
    }
}
