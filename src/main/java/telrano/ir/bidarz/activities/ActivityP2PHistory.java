/*
 * Shows a paginated history of the user's P2P orders. loadHistory posts a JSON body holding the
 * session's auth fields, coinId 0, the page number and a hide-cancelled flag to
 * ExchangeApi.getP2pOrders. A P2PHistoryCallback, wrapped in an ApiCallback, receives the result;
 * the same class handles swipe refresh. Scrolling is passed to ScrollPaginationListener with code
 * 8, and onResume reloads page 1. showExtraInfo hands a user id to the inherited openProfile.
 */
package telrano.ir.bidarz.activities;

import app.dispatch.NumberFormatUtils;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.video.ApiCallback;
import app.camera.video.DepositPresenter;

import app.callbacks.BaseActivity;
import app.callbacks.P2PHistoryCallback;
import app.callbacks.P2PHistoryClickListener;
import app.callbacks.ScrollPaginationListener;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ActivityP2PHistory extends BaseActivity {
    public static final int P2P_HISTORY_DEFAULT_FLAG = 0;

    //------------------- View Components
    public ViewGroup loadingLayout;
    public ViewGroup nextPageLayout;
    public ViewGroup emptyLayout;
    public TextView titleView;
    public ImageButton backButton;
    public ImageView searchIcon;
    public SwipeRefreshLayout swipeRefresh;
    public CustomLinearLayoutManager layoutManager;

    //------------------- Data Components
    public MultiTypeAdapter historyAdapter;
    /**
     * Shared with historyAdapter; cleared before each first-page load.
     */
    public ArrayList items;

    // ----------- System Managers
    public ClipboardManager clipboardManager;

    //------------------- Variables
    public int page, pageSize;
    /**
     * loading guards loadHistory against overlapping requests. hideCancelled is sent inverted:
     * false sends 1 and true sends 0.
     */
    public boolean loading, hideCancelled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p2p_history);

        titleView = (TextView) findViewById(R.id.header_text);
        backButton = (ImageButton) findViewById(R.id.back_button);
        loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        nextPageLayout = (ViewGroup) findViewById(R.id.next_page_layout);
        emptyLayout = (ViewGroup) findViewById(R.id.empty_layout);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        RecyclerView list = (RecyclerView) findViewById(R.id.items_list);

        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        titleView.setText(R.string.p2p_history);
        backButton.setOnClickListener(new P2PHistoryClickListener(this, 0));

        loading = false;
        hideCancelled = false;
        page = 0;
        pageSize = 1;
        items = new ArrayList();
        swipeRefresh.setOnRefreshListener(new P2PHistoryCallback(this));
        searchIcon.setOnClickListener(new P2PHistoryClickListener(this, 1));

        ItemDiffCallback diff = new ItemDiffCallback(1);
        DepositPresenter presenter = new DepositPresenter(this, 27);

        // Row events go to a DepositPresenter (code 27), assigned through the adapter's listener
        // field.
        historyAdapter = new MultiTypeAdapter(diff, 26);
        historyAdapter.listener = presenter;
        historyAdapter.setItems(items);
        list.setAdapter(historyAdapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(null);
        list.setOnScrollChangeListener(new ScrollPaginationListener(this, 8));
    }


    public final void loadHistory(int pageNumber) {

        if (!loading) {

            loading = true;
            page = pageNumber;

            // Page 1 shows the full loader and empties the list; a later page shows the next-page
            // indicator and keeps the current rows.
            if (page == 1) {
                loadingLayout.setVisibility(View.VISIBLE);
                items.clear();

            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
            }

            // The empty view is hidden while a request is pending.
            emptyLayout.setVisibility(View.GONE);

            RequestViewModel model = this.viewModel;
            // With the default hideCancelled=false, hideFlag is 1.
            int hideFlag = hideCancelled ? 0 : 1;
            P2PHistoryCallback listener = new P2PHistoryCallback(this);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = model.session;
            // For example, page 3 with hideCancelled false builds "{" + auth fields +
            // "\"coinId\":0, \"pageNumber\":3, \"hideCancelled\":"; concat then receives the flag
            // 1 and the closing brace.
            String body = NumberFormatUtils.concat(builder.append((String) session.authFields)
                    .append("\"coinId\":0, \"pageNumber\":").append(pageNumber)
                    .append(", \"hideCancelled\":"), hideFlag, "}");
            ApiCallback callback = new ApiCallback(19, session, listener, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getP2pOrders(RequestBody.create(body, MediaType.Companion.get("application/json")));
            // enqueue runs the call asynchronously; an exception from enqueue itself is only
            // printed.
            try {
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each resume restarts the history from page 1.
        loadHistory(1);
    }

    /**
     * Opens the profile for the given user id through the inherited openProfile.
     */
    public final void showExtraInfo(String userId) {
        openProfile(userId);
    }

}
