package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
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

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.callbacks.BaseActivity;
import app.callbacks.OtcHistorySellCallback;
import app.callbacks.ScrollPaginationListener;

import app.camera.video.ApiCallback;

import app.dialogs.DialogCallback;

import session.ApiSession;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Screen that lists OTC sell history. Pages are fetched one at a time into a single list that the
 * RecyclerView shows.
 */
public class ActivityOTCHistorySell extends BaseActivity {
    public static final int PAGE_NONE = 0;

    // تعریف متغیرهای برای عناصر UI - Declaring variables for UI elements.
    public ImageButton backButton;
    public TextView titleView;

    // تعریف آداپتور - Declaring the adapter.
    public MultiTypeAdapter adapter;

    public ViewGroup loadingView;
    public ViewGroup footerLoadingView;
    public ViewGroup emptyView;
    public SwipeRefreshLayout refreshLayout;

    // تعریف متغیرهای مربوط به مدیریت وضعیت لیست تاریخچه - Declaring variables to manage the state of the history list.
    public ArrayList items;
    public boolean loading;
    public int currentPage;
    public int firstPage;

    // تعریف مدیریت‌کننده چیدمان - Declaring the layout manager.
    public CustomLinearLayoutManager layoutManager;

    // تعریف ClipboardManager برای مدیریت کلیپ‌بورد - Declaring ClipboardManager for managing the clipboard.
    public ClipboardManager clipboardManager;

    /**
     * Requests one page of sell history. While a request is in flight (loading is true), further
     * calls are dropped, not queued. Since loading is only set to true here, it must be set back
     * to false before another page can be requested.
     */
    public final void loadHistory(final int pageNumber) {

        // اگر در حالت بارگزاری نباشیم به پیگیری درخواست - If not loading, proceed with the request.
        if (!loading) {
            loading = true; // تعیین حالت بارگذاری - Setting the loading state.
            // Page 1 is a fresh start: the list is emptied and the full-screen loader is shown.
            // Any other page keeps the current items and shows only the footer loader.
            currentPage = pageNumber; // تعیین شماره صفحه - Setting the page number.

            // اگر شماره صفحه یک است، نمایش Loading View - If the page number is 1, display the Loading View.
            if (pageNumber == 1) {
                loadingView.setVisibility(View.VISIBLE);
                items.clear(); // پاک کردن لیست آیتم‌ها - Clearing the list of items.
            } else {
                // در غیر این صورت، نمایش Footer Loading View - Otherwise, display the Footer Loading View.
                footerLoadingView.setVisibility(View.VISIBLE);
            }

            // مخفی کردن Empty View - Hiding Empty View.
            emptyView.setVisibility(View.GONE);

            // پیگیری درخواست - Sending the request.
            RequestViewModel requestViewModel = this.viewModel;
            int page = currentPage;
            OtcHistorySellCallback callback = new OtcHistorySellCallback(ActivityOTCHistorySell.this);
            ApiSession session = requestViewModel.session;
            // authFields is inserted verbatim after the opening brace, so it must be a run of
            // "key":value pairs, each ending in a comma. The page is sent quoted as a string: page
            // 2 ends the body with "pageNumber":"2"}.
            String body = "{" + (String) session.authFields + "\"pageNumber\":\"" + page + "\"}";
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getOtcSellHistory(RequestBody.create(body, MediaType.Companion.get("application/json")));
            // If enqueue throws, the exception is only printed. loading stays true and the loader
            // views remain visible.
            try {
                call.enqueue(apiCallback);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The layout must be inflated before the findViewById calls below. items must be created
        // before setItems and before onResume starts the first load.
        setContentView(R.layout.activity_otc_history_sell); // فراخوانی المنت یا فایل XML.

        // شناسایی View های المنت در لایه UI - Identifying View elements in the UI layer.
        titleView = (TextView) findViewById(R.id.title_view);
        backButton = (ImageButton) findViewById(R.id.back_button);
        loadingView = (ViewGroup) findViewById(R.id.loading_view);
        footerLoadingView = (ViewGroup) findViewById(R.id.footer_loading_view);
        emptyView = (ViewGroup) findViewById(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // دریافت سرویس‌های سیستم - Getting system services.
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // تنظیم متن عنوان صفحه - Setting the title text of the page.
        titleView.setText(R.string.profile_label_sell_history_otc);

        // تنظیم Listener برای دکمه بازگشت - Setting Listener for the back button.
        backButton.setOnClickListener(v -> {
            onBackPressed(); // فراخوانی متد onBackPressed برای بازگشت به صفحه قبل - Calling onBackPressed method to navigate back to the previous page.
        });

        // تعریف مقادیر اولیه Recycler View - Initializing values for the Recycler View.
        loading = false;
        // Nothing has been loaded yet. firstPage holds the same 1 that loadHistory uses as the
        // reset page.
        currentPage = PAGE_NONE;
        firstPage = 1;
        items = new ArrayList();

        // تنظیم Refresh Listener - Setting Refresh Listener.
        refreshLayout.setOnRefreshListener(new OtcHistorySellCallback(ActivityOTCHistorySell.this));

        // تنظیم آداپتور برای Recycler View - Setting the adapter for the Recycler View.
        adapter = new MultiTypeAdapter(new DiffCallback(27), new DialogCallback(this, 26), 22);

        adapter.setItems(items); // تنظیم لیست آیتم‌ها - Setting the list of items.
        recyclerView.setAdapter(adapter);

        // تنظیم Layout Manager - Setting the Layout Manager.
        layoutManager = new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // غیرفعال کردن انیمیشن آیتم‌ها - Disabling item animations.
        recyclerView.setItemAnimator(null);

        // تعریف Scroll Listener برای صفحه‌بندی - Defining Scroll Listener for pagination.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 5));
    }

    /**
     * Each resume reloads from page 1, which discards pages added earlier. If a request is still
     * in flight, this call is ignored by the loading guard.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadHistory(1); // فراخوانی متد loadHistory(1) - Calling the loadHistory(1) method.
    }
}
