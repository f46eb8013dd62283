/*
 * Paged gift history list with pull-to-refresh. onCreate binds the views, wires the refresh and
 * scroll listeners and builds the adapter over gifts. onResume reloads page 1. loadPage sends a
 * JSON page request to getBidgiftHistory, guarded by loading, and GiftHistoryCallback handles the
 * reply.
 */
package telrano.ir.bidarz.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.BaseActivity;
import app.callbacks.GiftHistoryCallback;
import app.callbacks.ScrollPaginationListener;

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

import actions.ActivityHost;

import app.camera.video.ApiCallback;

import retrofit2.Call;

public class ActivityGiftHistory extends BaseActivity {
    public TextView titleView;
    public ImageButton backButton;
    public SwipeRefreshLayout refreshLayout;
    public ViewGroup loadingGroup, contentGroup;
    public MultiTypeAdapter giftAdapter;
    public boolean loading;
    /**
     * currentPage holds the page last requested and is 0 until the first load.
     */
    public int currentPage, startPage, lastPage;
    public ArrayList gifts;
    public CustomLinearLayoutManager layoutManager;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_history);
        titleView = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.btn_header);
        loadingGroup = findViewById(R.id.group_progress);
        contentGroup = findViewById(R.id.group_wrapper);
        refreshLayout = findViewById(R.id.swr_giftHistory_refresh);
        RecyclerView recyclerView = findViewById(R.id.rv_giftHistory_list);
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        titleView.setText(R.string.tv_profile_tabs_order_gifts);
        backButton.setOnClickListener(new com.google.android.material.datepicker.k_2(this, 7));
        loading = false;
        currentPage = 0;
        startPage = 1;
        gifts = new ArrayList();

        // The same callback class handles both pull-to-refresh and the response to page requests.
        refreshLayout.setOnRefreshListener(new GiftHistoryCallback(this));

        giftAdapter = new MultiTypeAdapter(new DiffCallback(19), 15);
        giftAdapter.listener = new ActivityHost(this, 23);

        giftAdapter.setItems(gifts);
        recyclerView.setAdapter(giftAdapter);

        layoutManager = new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        // Scroll changes go to the pagination listener with the number 3; loadPage's loading guard
        // stops overlapping requests.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 3));
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Every resume restarts from page 1, clearing pages loaded before.
        loadPage(1);
    }
    public final void loadPage(int page) {
        // Calls made while a request is pending are ignored.
        if (!loading) {
            loading = true;
            currentPage = page;
            loadingGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            // Only page 1 clears the list; later pages keep what is already shown.
            if (page == 1) {
                gifts.clear();
            }
            int pageNumber = currentPage;
            GiftHistoryCallback callback = new GiftHistoryCallback(this);
            ApiSession session = viewModel.session;
            // For page 2 the body reads {<auth fields> "pageNumber":2, "itemId":0, "status":0,
            // "orderNumber":""}. Only the page number changes, and the other filters are fixed.
            String body = "{" + session.authFields + " \"pageNumber\":" + pageNumber
                    + ", \"itemId\":0, \"status\":0, \"orderNumber\":\"\"}";
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getBidgiftHistory(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                // The request is queued asynchronously. If queueing throws, the exception is only
                // printed and loading stays true.
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
