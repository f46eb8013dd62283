/*
 * Lists club prize transactions page by page. loadPage uses the loading flag to drop overlapping
 * requests. For page 1 it clears the list and shows the full loading view; for later pages it
 * shows the footer spinner. It then requests that page from getPrizeTransactions, with
 * ClubHistoryCallback handling the reply. onResume always reloads from page 1; swipe refresh goes
 * to a ClubHistoryCallback and scrolling to a ScrollPaginationListener.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.datepicker.k_2;

import app.callbacks.BaseActivity;
import callbacks.ClubHistoryCallback;
import app.callbacks.ScrollPaginationListener;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import isFavorite.ActionCallback;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import retrofit2.Call;

public class ActivityClubHistory extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ImageButton backButton;
    public ClipboardManager clipboardManager;
    public TextView titleText;
    public RecyclerView historyList;
    public CustomLinearLayoutManager layoutManager;
    public a0 formatter;
    /**
     * loadPage sets this to true and never clears it itself; it must be set false again before
     * another page can load.
     */
    public boolean loading;
    /**
     * currentPage is 0 until the first load and firstPage is 1; totalPage is not assigned here.
     */
    public int currentPage, firstPage, totalPage;
    public ArrayList items;
    public ViewGroup loadingView, footerLoadingView, emptyView;
    public SwipeRefreshLayout refreshLayout;
    @SuppressWarnings("rawtypes")
    public MultiTypeAdapter adapter;

    @SuppressWarnings("SameParameterValue")
    public final void loadPage(int pageIndex) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }

        loading = true;

        // The requested page is recorded before the request is sent.
        currentPage = pageIndex;

        // For example, loadPage(1) clears items and shows the full loading view, while loadPage(3)
        // keeps the existing items and shows only the footer spinner.
        if (currentPage == 1) {
            loadingView.setVisibility(View.VISIBLE);
            items.clear();
        } else {
            footerLoadingView.setVisibility(View.VISIBLE);
        }

        emptyView.setVisibility(View.GONE);

        int page = currentPage;
        ClubHistoryCallback callback = new ClubHistoryCallback(this);
        ApiSession session = viewModel.session;
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        // The page number is passed as a plain argument, with no JSON body or auth fields as the
        // other club screens use.
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getPrizeTransactions(page);
        // An exception thrown while enqueuing is only printed, and loading stays true.
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_club_history);

        titleText = findViewById(R.id.status);
        backButton = findViewById(R.id.btn_back);
        loadingView = findViewById(R.id.loading_panel);
        footerLoadingView = findViewById(R.id.more_loading_panel);
        emptyView = findViewById(R.id.empty_panel);
        historyList = findViewById(R.id.rv_transactions);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);

        formatter = new a0();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        loading = false;
        currentPage = 0;
        firstPage = 1;
        items = new ArrayList();

        titleText.setText(R.string.text_club_history);

        backButton.setOnClickListener(new k_2(this, 4));

        refreshLayout.setOnRefreshListener(new ClubHistoryCallback(this));

        DiffCallback diffCallback = new DiffCallback(3);
        ActionCallback actionCallback = new ActionCallback(this, 21);
        @SuppressWarnings({"rawtypes", "unchecked"}) MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 2);
        adapter.listener = actionCallback;

        this.adapter = adapter;
        adapter.setItems(items);

        historyList.setAdapter(adapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        historyList.setItemAnimator(null);

        // DEFAULT_STATE (0) is passed as the listener's index.
        historyList.setOnScrollChangeListener(new ScrollPaginationListener(this, DEFAULT_STATE));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume restarts at page 1; if an earlier request is still pending, the loading
        // guard drops this call.
        loadPage(1);
    }
}
