/*
 * Shows a paginated, searchable list of orders with side and type filters. onCreate finds the
 * views, attaches the listeners and binds the shared items list to ordersAdapter. onResume calls
 * loadOrders(1), so every return to the screen starts again from the first page. loadOrders reads
 * the search text and hands an OrdersCallback to viewModel.fetchPage, and the same callback class
 * also serves as the swipe-refresh listener. onFiltersChanged keeps filterValues in step with the
 * highlighted option rows, and onKeyDown opens the filter dialog on Back while the filter panel is
 * visible.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.video.DepositPresenter;

import app.callbacks.BaseActivity;
import app.callbacks.EditorActionListener;
import app.callbacks.OrdersCallback;
import app.callbacks.OrdersClickListener;
import app.callbacks.ScrollPaginationListener;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import compat.ContextColors;

import holders.ActivityHolder;

public class ActivityOrders extends BaseActivity {

    public static final int ORDERS_DEFAULT_FLAG = 0;


    //---------------- View Components
    public ViewGroup loadingLayout, contentLayout;
    public TextView titleView;
    public ImageButton filterButton, searchButton, backButton;
    public ConstraintLayout filterPanel;
    public ImageView searchIcon;
    public EditText searchInput;
    public SwipeRefreshLayout swipeRefresh;
    public CustomLinearLayoutManager layoutManager;

    //--------------- System Services
    public InputMethodManager inputManager;

    //--------------- Data Components
    public MultiTypeAdapter ordersAdapter;
    /**
     * Handed to ordersAdapter in onCreate; loadOrders clears it before a first-page fetch.
     */
    public ArrayList items;

    /**
     * loading is the in-flight guard: it is set just before a fetch, and loadOrders ignores calls
     * while it is true. showAll picks the last fetchPage argument: true sends 0 and false sends 1.
     */
    public boolean loading, showAll;
    /**
     * page holds the last requested page number and stays 0 until the first load.
     */
    public int page, sortOrder;
    public ContentValues filterValues;  // 1: همه، 2: خرید، 3: فروش
    public Dialog filterDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        titleView = (TextView) findViewById(R.id.header_text);
        backButton = (ImageButton) findViewById(R.id.back_button);
        searchButton = (ImageButton) findViewById(R.id.enter_button);
        loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        contentLayout = (ViewGroup) findViewById(R.id.empty_layout);
        filterPanel = (ConstraintLayout) findViewById(R.id.filter_panel);
        // The panel starts hidden; onKeyDown checks this visibility to decide whether Back opens
        // the filter dialog.
        filterPanel.setVisibility(View.GONE);
        searchInput = (EditText) findViewById(R.id.normalEdit);
        filterButton = (ImageButton) findViewById(R.id.filter_button);
        searchIcon = (ImageView) findViewById(R.id.imageView3);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        RecyclerView list = (RecyclerView) findViewById(R.id.items_list);

        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        titleView.setText(R.string.orders);
        // Each clickable view gets its own OrdersClickListener with a distinct code: 0 for back, 1
        // for the search icon, 2 for the search button and 3 for the filter button.
        backButton.setOnClickListener(new OrdersClickListener(this, 0));
        searchIcon.setOnClickListener(new OrdersClickListener(this, 1));

        loading = false;
        showAll = false;
        page = 0;
        sortOrder = 1;
        items = new ArrayList();
        // The defaults type=1 and side=1 match the "type_limit" and "side_all" tags handled in
        // onFiltersChanged.
        filterValues = new ContentValues();
        filterValues.put("type", 1);
        filterValues.put("side", 1);

        swipeRefresh.setOnRefreshListener(new OrdersCallback(this));

        DiffCallback diff = new DiffCallback(29);
        ActivityHolder holder = new ActivityHolder(this, 27);
        ordersAdapter = new MultiTypeAdapter(diff, holder, 24);
        ordersAdapter.setItems(items);
        list.setAdapter(ordersAdapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(null);
        // Scroll changes are passed to ScrollPaginationListener with code 6, which ties further
        // page loads to this activity.
        list.setOnScrollChangeListener(new ScrollPaginationListener(this, 6));
        searchButton.setOnClickListener(new OrdersClickListener(this, 2));
        filterButton.setOnClickListener(new OrdersClickListener(this, 3));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 1));

    }

//----------------

    public void onFiltersChanged(View view) {

        // The tapped view is shown as selected and each sibling under the same parent is reset.
        // Every child must hold a TextView tagged "label" and an ImageView tagged "radio"; if one
        // lacks them, findViewWithTag returns null and the call on it throws.
        int activeColor = ContextColors.getColor(view.getContext(), R.color.blue);
        int inactiveColor = ContextColors.getColor(view.getContext(), R.color.gray_9);
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {

            View option = parent.getChildAt(i);
            if (option == view) {
                ((TextView) view.findViewWithTag("label")).setTextColor(activeColor);
                ((ImageView) view.findViewWithTag("radio")).setImageResource(R.drawable.selected_check_box);
            } else {
                ((TextView) option.findViewWithTag("label")).setTextColor(inactiveColor);
                ((ImageView) option.findViewWithTag("radio")).setImageResource(R.drawable.check_box);
            }
        }

        // Maps the tapped view's tag to a filter key and changes only that key. Tapping
        // "side_sell", for example, sets side=3 and leaves type as it was. A tag not listed here
        // changes only the colours.
        if ("side_all".equals(view.getTag()))
            filterValues.put("side", 1);

        else if ("side_buy".equals(view.getTag()))
            filterValues.put("side", 2);

        else if ("side_sell".equals(view.getTag()))
            filterValues.put("side", 3);

        else if ("type_limit".equals(view.getTag()))
            filterValues.put("type", 1);

        else if ("type_stop_limit".equals(view.getTag()))
            filterValues.put("type", 2);

        else if ("type_market".equals(view.getTag()))
            filterValues.put("type", 3);
    }

    public final void loadOrders(int pageNumber) {

        // The keyboard is hidden even when a load is already running and the call does nothing
        // else.
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        if (loading == false) {

            loading = true;
            page = pageNumber;
            String match = searchInput.getText().toString();
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            int side = filterValues.getAsInteger("side");
            int type = filterValues.getAsInteger("type");

            // A first-page load replaces the list, so refresh and resume do not stack old rows;
            // any other page keeps the existing items.
            if (page == 1)
                items.clear();

            // The first argument is fixed at 1, and the search text is passed as read at call
            // time. With showAll false, the fourth argument is 1.
            viewModel.fetchPage(1, pageNumber, match, showAll ? 0 : 1, new OrdersCallback(this));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reloads from page 1 each time the activity resumes, including right after onCreate.
        loadOrders(1);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed while the filter panel is visible is consumed (returns true) and opens
        // dialog_filter instead of leaving the screen. Any other key, or Back with the panel
        // hidden, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterPanel.getVisibility() == View.VISIBLE) {

            filterDialog = AppUtils.createDialog(this, R.layout.dialog_filter, false, new DepositPresenter(this, 26));
            filterDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
