/*
 * Lists search results page by page inside the main tabs activity. onViewCreated binds the views,
 * builds an empty item list behind a multi-type adapter, and wires the scroll, search, clear,
 * editor and pull-to-refresh listeners. onStart then loads page 1. loadPage fetches a page: it
 * sets the loading flag, clears the list on page 1, shows the loading view and asks the activity's
 * view model for that page, and a TabsRefreshCallback receives the result. Each listener is given
 * this fragment, so public fields such as loading, currentPage and items are reachable from them.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ItemBinder;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;
import sellTab.BaseFragment;

public class OrdersListFragment extends BaseFragment {
    /**
     * This backing list is handed to the adapter through setItems. Page 1 loads clear it in place
     * rather than replacing it.
     */
    public ArrayList items;
    public InputMethodManager inputManager;
    /**
     * currentPage records the page last requested in loadPage. firstPage is set to 1 in
     * onViewCreated.
     */
    public int currentPage, firstPage;
    /**
     * This flag guards against overlapping requests, because loadPage does nothing while it is
     * true. loadPage sets it true, and nothing in this class sets it back after a request.
     */
    public boolean loading;
    public MultiTypeAdapter adapter;
    public CustomLinearLayoutManager layoutManager;
    public RequestViewModel repository;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ViewGroup loadingView, emptyView;
    public EditText searchInput;
    public ActivityMainTabs tabs;
    public ImageButton searchButton, clearButton;

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.category_tab_1, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The host is cast to ActivityMainTabs. With no host, both the setup and the first load
        // are skipped.
        tabs = (ActivityMainTabs) getHostActivity();

        if (tabs != null) {
            // A fresh ItemBinder of kind 15 is stored on the activity at every start, before page
            // 1 is requested.
            tabs.pendingDialogHandle = new ItemBinder(15);
            // Each onStart reloads from page 1, so returning to the fragment discards the pages
            // loaded earlier.
            loadPage(1);
        }
    }

    @Override
    public final void onViewCreated(View parent) {
        tabs = (ActivityMainTabs) getHostActivity();

        // inputManager and repository are taken from the host only when one is attached.
        if (tabs != null) {
            inputManager = (InputMethodManager) tabs.getSystemService(Context.INPUT_METHOD_SERVICE);
            repository = tabs.viewModel;
        }

        // initialize layout variables
        loadingView = parent.findViewById(R.id.fragment_sell_tab_1_layout_load);
        emptyView = parent.findViewById(R.id.fragment_sell_tab_1_layout_empty);
        searchInput = parent.findViewById(R.id.fragment_sell_tab_1_edit_search);
        searchButton = parent.findViewById(R.id.fragment_sell_tab_1_button_search);
        clearButton = parent.findViewById(R.id.fragment_sell_tab_1_button_search_close);
        refreshLayout = parent.findViewById(R.id.fragment_sell_tab_1_refresh);
        recyclerView = parent.findViewById(R.id.fragment_sell_tab_1_list);

        // Paging state starts idle, with no page requested yet.
        loading = false;
        currentPage = 0;
        firstPage = 1;

        new DecimalFormat("###,###,###,###.######");
        new DecimalFormat("###,###,###,###.#");
        new DecimalFormat("###,###,###,###");

        items = new ArrayList();
        // create adapter
        DiffCallback diffCallback = new DiffCallback(7);
        // MultiCallback of kind 6 is attached to the adapter through its listener field.
        MultiCallback callback = new MultiCallback(this, 6);
        adapter = new MultiTypeAdapter(diffCallback, 5);
        adapter.listener = callback;
        adapter.setItems(items);

        // set adapter to recycler view
        recyclerView.setAdapter(adapter);

        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With the item animator removed, list changes appear without animation.
        recyclerView.setItemAnimator(null);
        // Scrolling drives pagination through ScrollPaginationListener of kind 19, which holds
        // this fragment.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 19));

        // The same ClearClickListener class serves both buttons: kind 0 for clear and kind 1 for
        // search.
        clearButton.setOnClickListener(new ClearClickListener(this, 0));
        searchButton.setOnClickListener(new ClearClickListener(this, 1));

        searchInput.setOnEditorActionListener(new EditorActionListener(OrdersListFragment.this, 5));
        refreshLayout.setOnRefreshListener(new TabsRefreshCallback(OrdersListFragment.this));
    }

    public final void loadPage(int offset) {
        // The keyboard is hidden on every call, even when a load is already running and the
        // request is skipped.
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        if (!loading) {
            loading = true;
            currentPage = offset;

            // Page 1 means a fresh search, so the old rows are dropped before the request. Other
            // offsets keep the existing rows.
            if (offset == 1)
                items.clear();

            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The current search text goes with every page request, so later pages keep the same
            // filter as long as the box is unchanged.
            String searchTerm = searchInput.getText().toString();
            // The first argument is fixed at 1, and offset is the page number. For example,
            // loadPage(3) requests page 3 with the current term.
            repository.searchPages(1, offset, searchTerm,
                    new TabsRefreshCallback(OrdersListFragment.this));
        }
    }
}
