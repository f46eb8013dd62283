/*
 * Lists the user's P2P chats and lets them search by username. loadChats and searchChats each
 * build a JSON body from the session's auth fields and post it through the v4 Retrofit
 * ExchangeApi, getAllChats for the list and searchChat for a search. Each request goes through an
 * ApiCallback wrapping a P2PChatsListener: code 1 for the list, 2 for search, while code 0 is the
 * swipe-refresh listener. Both methods share the loading guard and the items list bound to
 * chatsAdapter. onResume reloads page 1, and an empty search falls back to loadChats(1).
 */
package telrano.ir.bidarz.activities;

import util.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.EditorActionListener;
import app.callbacks.P2PChatsListener;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.ToolbarClickListener;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.viewmodel.RequestViewModel;

import json.JsonBuilder;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

import holders.ActivityHolder;

public class ActivityP2PChats extends BaseActivity {

    public static final int P2P_CHATS_DEFAULT_FLAG = 0;

    // ------------------- View Components
    public ViewGroup loadingLayout;
    public ViewGroup firstPageLayout;
    public ViewGroup emptyLayout;
    public EditText searchInput;
    public TextView titleView;
    public ImageButton backButton, filterButton, searchButton;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView chatsList;
    public CustomLinearLayoutManager layoutManager;

    //--------------- Data Components
    public MultiTypeAdapter chatsAdapter;
    /**
     * Shared with chatsAdapter through setItems; cleared before a first-page load or a search.
     */
    public ArrayList items;

    // ----------- System Managers
    public InputMethodManager inputManager;


    //------------------- Variables
    public int page, pageSize;
    /**
     * Set before each request; loadChats and searchChats both do nothing while it is true.
     */
    public boolean loading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        titleView = (TextView) findViewById(R.id.header_text);
        backButton = (ImageButton) findViewById(R.id.back_button);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        // Bound to next_page_layout and shown for pages after the first, while loadingLayout
        // covers page 1.
        firstPageLayout = (ViewGroup) findViewById(R.id.next_page_layout);
        emptyLayout = (ViewGroup) findViewById(R.id.empty_layout);
        chatsList = (RecyclerView) findViewById(R.id.chats_list);
        searchInput = (EditText) findViewById(R.id.normalEdit);
        filterButton = (ImageButton) findViewById(R.id.filter_button);
        searchButton = (ImageButton) findViewById(R.id.enter_button);

        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        titleView.setText(R.string.p2p_chats);
        backButton.setOnClickListener(new ToolbarClickListener(this, 0));


        loading = false;
        page = 0;
        pageSize = 1;
        items = new ArrayList();
        swipeRefresh.setOnRefreshListener(new P2PChatsListener(this, 0));
        searchButton.setOnClickListener(new ToolbarClickListener(this, 1));
        filterButton.setOnClickListener(new ToolbarClickListener(this, 2));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 2));

        DiffCallback diff = new DiffCallback(1);
        ActivityHolder holder = new ActivityHolder(this, 28);
        // This adapter is built with two arguments, and its listener is assigned directly
        // afterwards rather than passed to the constructor.
        chatsAdapter = new MultiTypeAdapter(diff, 0);
        chatsAdapter.listener = holder;
        chatsAdapter.setItems(items);
        chatsList.setAdapter(chatsAdapter);
        // The argument 1 equals RecyclerView.VERTICAL.
        layoutManager = new CustomLinearLayoutManager(1);
        chatsList.setLayoutManager(layoutManager);
        chatsList.setItemAnimator(null);
        chatsList.setOnScrollChangeListener(new ScrollPaginationListener(this, 7));
    }

    public final void loadChats(int pageNumber) {

        // The keyboard is hidden before the loading check, so it closes even when the request is
        // skipped.
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        if (loading == false) {

            loading = true;
            page = pageNumber;

            // Page 1 shows the full loading view and empties the list; a later page shows only the
            // next-page indicator and keeps the loaded rows.
            if (page == 1) {
                loadingLayout.setVisibility(View.VISIBLE);
                items.clear();
            } else {
                firstPageLayout.setVisibility(View.VISIBLE);
            }

            // The empty view is hidden while a request is pending.
            emptyLayout.setVisibility(View.GONE);

            RequestViewModel model = this.viewModel;
            P2PChatsListener listener = new P2PChatsListener(this, 1);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = model.session;
            // The body is the session's auth fields wrapped in braces; it carries no page number.
            String body = StringUtils.concat(builder, (String) session.authFields, "}");
            ApiCallback callback = new ApiCallback(19, session, listener, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getAllChats(RequestBody.create(body, MediaType.Companion.get("application/json")));
            // enqueue sends the request asynchronously; an exception thrown by the call itself is
            // only printed.
            try {
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void searchChats() {

        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        String match = searchInput.getText().toString();

        // A blank query does not search; it reloads the full list from page 1 instead.
        if (match.length() > 0) {

            if (loading == false) {

                loading = true;
                // A search replaces the whole list rather than paging it.
                items.clear();
                loadingLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                RequestViewModel model = this.viewModel;
                P2PChatsListener listener = new P2PChatsListener(this, 2);
                StringBuilder builder = new StringBuilder("{");
                ApiSession session = model.session;
                // escape the typed username so it stays inside the JSON string
                String quoted = JSONObject.quote(match);
                // JSONObject.quote adds surrounding quotes and escapes the text; substring drops
                // those outer quotes because the literal already supplies them. For example, input
                // a"b quotes to "a\"b", is trimmed to a\"b, and yields "username":"a\"b"}.
                String body = JsonBuilder.concat(builder, (String) session.authFields, "\"username\":\"",
                        quoted.substring(1, quoted.length() - 1), "\"}");
                ApiCallback callback = new ApiCallback(19, session, listener, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = api.searchChat(RequestBody.create(body, MediaType.Companion.get("application/json")));
                try {
                    call.enqueue(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            loadChats(1);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume restarts the chat list from page 1.
        loadChats(1);
    }
}
