/*
 * Paged list of past wire-transfer deposits. onCreate binds the views, builds the adapter over
 * items and attaches a scroll listener; onResume reloads from page 1. loadPage is the single entry
 * point for requests: it records the page, shows the loading view, clears items for page 1 and
 * queues getWireTransfers with a callback. It does nothing while loading is true.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hosts.CurrencyHost;

import app.callback.SwitchingCallback;

import app.callbacks.BaseActivity;
import app.callbacks.ScrollPaginationListener;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import app.camera.video.ApiCallback;

import retrofit2.Call;

public class ActivityFinancialDepositWithIdHistory extends BaseActivity {
    public TextView titleView;
    public ImageButton backButton;
    public RecyclerView historyList;
    public ViewGroup loadingGroup, contentGroup;
    public CustomLinearLayoutManager layoutManager;
    public MultiTypeAdapter historyAdapter;
    public ArrayList items;
    /**
     * True from the moment loadPage queues a request; while it is true, loadPage ignores further
     * calls.
     */
    public boolean loading;
    /**
     * currentPage holds the page last requested and is 0 before any load.
     */
    public int currentPage, startPage;
    public ClipboardManager clipboardManager;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_deposit_with_id_history);
        titleView = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.btn_header);
        loadingGroup = findViewById(R.id.group_progress);
        contentGroup = findViewById(R.id.group_wrapper);
        historyList = findViewById(R.id.rv_financialDepositWithIdHistory);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        loading = false;
        currentPage = 0;
        startPage = 1;
        items = new ArrayList();
        titleView.setText(R.string.deposite_withId_header);

        backButton.setOnClickListener(new com.google.android.material.datepicker.k_2(this, 6));

        historyAdapter = new MultiTypeAdapter(new DiffCallback(13), 10);
        historyAdapter.listener = new CurrencyHost(this, 22);

        historyAdapter.setItems(items);
        historyList.setAdapter(historyAdapter);

        layoutManager = new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        historyList.setItemAnimator(null);

        // Scroll changes go to a pagination listener that is given this activity and the number 2.
        historyList.setOnScrollChangeListener(new ScrollPaginationListener(this, 2));
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so returning to the screen drops pages already loaded.
        loadPage(1);
    }
    public final void loadPage(int page) {
        if (!loading) {
            loading = true;
            currentPage = page;
            loadingGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            // Page 1 replaces the list; any other page keeps the items already loaded, so
            // loadPage(3) leaves earlier entries in place.
            if (page == 1) {
                items.clear();
            }
            SwitchingCallback callback = new SwitchingCallback(this, 9);
            ApiSession session = viewModel.session;
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getWireTransfers(page);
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
