/*
 * Shows a paginated P2P sell history. It mirrors the buy history screen, but calls
 * viewModel.fetchFiltered with first argument 1 and a P2PSellListener, which also serves as the
 * swipe-refresh listener. The back button and search icon use SellToggleListener codes 0 and 1,
 * and scroll paging uses ScrollPaginationListener code 10. The loading flag serialises requests,
 * and onResume reloads page 1.
 */
package telrano.ir.bidarz.activities;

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

import app.callbacks.BaseActivity;
import app.callbacks.P2PSellListener;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.SellToggleListener;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.dialogs.DialogCallback;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class ActivityP2PHistorySell extends BaseActivity {
    public static final int P2P_HISTORY_SELL_DEFAULT_FLAG = 0;

    //------------------- View Components
    public ViewGroup loadingLayout, nextPageLayout, emptyLayout;
    public TextView titleView;
    public ImageButton backButton;
    public ImageView searchIcon;
    public SwipeRefreshLayout swipeRefresh;
    public CustomLinearLayoutManager layoutManager;

    //------------------- Data Components
    public MultiTypeAdapter historyAdapter;
    /**
     * Shared with historyAdapter; a first-page load clears it.
     */
    public ArrayList items;

    // ----------- System Managers
    public ClipboardManager clipboardManager;

    //------------------- Variables
    public int page, pageSize;
    /**
     * loading blocks new requests while one is pending. hideCancelled is sent inverted: false
     * sends 1 and true sends 0.
     */
    public boolean loading, hideCancelled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p2p_history_sell);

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

        titleView.setText(R.string.sell_history);
        backButton.setOnClickListener(new SellToggleListener(this, 0));

        loading = false;
        hideCancelled = false;
        page = 0;
        pageSize = 1;
        items = new ArrayList();
        swipeRefresh.setOnRefreshListener(new P2PSellListener(this));
        searchIcon.setOnClickListener(new SellToggleListener(this, 1));

        ItemDiffCallback diff = new ItemDiffCallback(2);
        DialogCallback callback = new DialogCallback(this, 28);
        // Row events go to a DialogCallback with code 28.
        historyAdapter = new MultiTypeAdapter(diff, callback, 27);
        historyAdapter.setItems(items);
        list.setAdapter(historyAdapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(null);
        list.setOnScrollChangeListener(new ScrollPaginationListener(this, 10));
    }

    public final void loadSellHistory(int pageNumber){

        // A call made while a request is pending is dropped, and page keeps its previous value.
        if (!loading) {

            loading = true;
            page = pageNumber;

            // Page 1 shows the full loader and empties the list; a later page shows only the
            // next-page indicator.
            if (page == 1) {
                loadingLayout.setVisibility(View.VISIBLE);
                items.clear();

            } else {
                nextPageLayout.setVisibility(View.VISIBLE);
            }

            emptyLayout.setVisibility(View.GONE);


            // The first argument is 1 here, while the buy history screen passes 2. With the
            // default hideCancelled=false, the third argument is 1.
            viewModel.fetchFiltered(1, pageNumber, hideCancelled ? 0 : 1, new P2PSellListener(this));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Each resume restarts the sell history from page 1.
        loadSellHistory(1);
    }

}
