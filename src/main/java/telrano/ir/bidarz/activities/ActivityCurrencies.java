/*
 * Currency screen with two tabs. Mode 2 shows the favorites panel; any other mode, 3 by default,
 * shows the full list with its search tools. selectTab restyles both tabs, marks the chosen one,
 * clears isLoading and asks loadData for page 1. loadData hides the keyboard and then does one of
 * two things. If the search box has text, it hands a search task to TaskRunner; on page 1 it
 * instead queues either the markets list (mode 3) or the favorites list (other modes), with a
 * CurrencyListCallback receiving the page and a 0 or 1 flag. onResume re-selects the remembered
 * tab, so every return to the screen reloads it.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.CurrenciesClickListener;
import app.callbacks.CurrenciesRefreshCallback;
import app.callbacks.CurrencyListCallback;
import app.callbacks.EditorActionListener;
import app.callbacks.UiUpdateTask;
import app.camera.video.DepositPresenter;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import tasks.TaskRunner;

import java.util.ArrayList;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import hosts.CurrencyHost;

import app.camera.video.ApiCallback;

import retrofit2.Call;

import session.ApiSession;

import statLabelD.ItemDividerDecoration;

import app.viewmodel.RequestViewModel;

public class ActivityCurrencies extends BaseActivity {
	public static final int DEFAULT_MODE = 0;
	public MultiTypeAdapter listAdapter;
	public MultiTypeAdapter historyAdapter;
	public ViewGroup loadingView;
	public ViewGroup emptyView;
	public ViewGroup favoriteTab;
	public ViewGroup currencyTab;
	public ViewGroup toolsLayout;
	public ViewGroup toolsExtraLayout;
	public TextView headerText;
	public TextView actionButton;
	public ImageView favoriteTabIcon;
	public ImageView currencyTabIcon;
	public EditText searchInput;
	public ImageButton backButton;
	public ImageButton searchSubmitButton;
	public ImageButton searchClearButton;
	public SwipeRefreshLayout currencyRefreshLayout;
	public SwipeRefreshLayout favoriteRefreshLayout;
	/**
	 * Backing list of listAdapter, shown in primaryList.
	 */
	public ArrayList items;
	public ArrayList pendingItems;
	/**
	 * Backing list of historyAdapter, shown in secondaryList.
	 */
	public ArrayList historyItems;
	public ArrayList searchItems;
	public RecyclerView primaryList;
	public RecyclerView secondaryList;
	/**
	 * Set when a load starts. While it is true, loadData does nothing except hide the keyboard.
	 */
	public boolean isLoading;
	/**
	 * Remembered tab mode. It starts at 3 and is replayed by onResume.
	 */
	public int selectedTab;
	public InputMethodManager inputMethodManager;

	public final void selectTab(int mode) {
		this.selectedTab = mode;
		getResources().getDimensionPixelSize(2131166037);
		getResources().getDimensionPixelSize(2131166038);
		View view;
		View iconView;
		// Only mode 2 counts as the favorites tab. Every other value, including the default 3,
		// shows the currency panel with its tools and refresh layout.
		if (mode != 2) {
			view = this.currencyTab;
			iconView = this.currencyTabIcon;
			this.toolsLayout.setVisibility(View.VISIBLE);
			this.toolsExtraLayout.setVisibility(View.VISIBLE);
			this.currencyRefreshLayout.setVisibility(View.VISIBLE);
			this.favoriteRefreshLayout.setVisibility(View.GONE);
		} else {
			view = this.favoriteTab;
			iconView = this.favoriteTabIcon;
			this.toolsLayout.setVisibility(View.GONE);
			this.toolsExtraLayout.setVisibility(View.GONE);
			this.currencyRefreshLayout.setVisibility(View.GONE);
			this.favoriteRefreshLayout.setVisibility(View.VISIBLE);
		}
		// Both tabs are reset to "off", a dimmed 0.4 alpha icon and the unselected background
		// before the chosen one is marked. This leaves exactly one tab tagged "on".
		this.favoriteTab.setTag("off");
		this.favoriteTab.setBackgroundResource(2131231373);
		this.favoriteTabIcon.setAlpha(0.4f);
		this.currencyTab.setTag("off");
		this.currencyTab.setBackgroundResource(2131231373);
		this.currencyTabIcon.setAlpha(0.4f);
		view.setTag("on");
		view.setBackgroundResource(2131231354);
		iconView.setAlpha(1.0f);
		// Clearing the flag makes sure the loadData call below is not skipped because of an
		// earlier load still in progress. Every tab switch therefore starts a fresh page-1 load.
		this.isLoading = false;
		loadData(mode, 1);
	}

	public final void loadData(int mode, int page) {
		// The keyboard is hidden before the loading check, so it closes even when the call is
		// ignored.
		InputMethodManager inputMethodManager = this.inputMethodManager;
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
		}
		if (!this.isLoading) {
			this.isLoading = true;
			this.loadingView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
			String query = this.searchInput.getText().toString();
			// A non-empty query takes priority over page and mode. For example, query "usd" on
			// mode 3 runs UiUpdateTask(this, 3, "usd", 2) instead of a network request.
			if (query.length() > 0) {
				TaskRunner.getInstance().execute(new UiUpdateTask(this, mode, query, 2));
			} else if (page == 1) {
				if (mode == 3) {
					RequestViewModel viewModel = this.viewModel;
					// Both branches use CurrencyListCallback with the same page; only the last
					// argument differs, 0 for markets and 1 for favorites.
					CurrencyListCallback callback = new CurrencyListCallback(this, page, 0);
					ApiSession session = viewModel.session;
					ApiCallback requestCallback = new ApiCallback(18, session, callback, false);
					// Uses the trade Retrofit client and sends no request body, unlike the v4
					// calls on other screens.
					Call call = RetrofitClient.getTradeRetrofit().create(ExchangeApi.class).getMarketsList();
					try {
						call.enqueue(requestCallback);
					} catch (Exception e) {
						// A failure to queue is only printed. isLoading stays true, and the
						// loading view stays visible.
						e.printStackTrace();
					}
				} else {
					RequestViewModel viewModel = this.viewModel;
					CurrencyListCallback callback = new CurrencyListCallback(this, page, 1);
					ApiSession session = viewModel.session;
					ApiCallback requestCallback = new ApiCallback(18, session, callback, false);
					Call call = RetrofitClient.getTradeRetrofit().create(ExchangeApi.class).getFavorites();
					try {
						call.enqueue(requestCallback);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				this.isLoading = false;
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558439);
		this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
		this.headerText = (TextView) findViewById(2131363226);
		this.backButton = (ImageButton) findViewById(2131363209);
		this.loadingView = (ViewGroup) findViewById(2131362994);
		this.emptyView = (ViewGroup) findViewById(2131362650);
		this.actionButton = (TextView) findViewById(2131361983);
		this.favoriteTab = (ViewGroup) findViewById(2131362196);
		TextView favoriteTabTitle = (TextView) findViewById(2131362198);
		this.favoriteTabIcon = (ImageView) findViewById(2131362197);
		this.currencyTab = (ViewGroup) findViewById(2131362193);
		TextView currencyTabTitle = (TextView) findViewById(2131362195);
		this.currencyTabIcon = (ImageView) findViewById(2131362194);
		this.searchInput = (EditText) findViewById(2131362287);
		this.searchSubmitButton = (ImageButton) findViewById(2131362023);
		this.searchClearButton = (ImageButton) findViewById(2131361946);
		this.currencyRefreshLayout = (SwipeRefreshLayout) findViewById(2131363159);
		this.favoriteRefreshLayout = (SwipeRefreshLayout) findViewById(2131363160);
		this.primaryList = (RecyclerView) findViewById(2131363016);
		this.secondaryList = (RecyclerView) findViewById(2131363017);
		this.toolsLayout = (ViewGroup) findViewById(2131362676);
		this.toolsExtraLayout = (ViewGroup) findViewById(2131362677);
		this.headerText.setText(2131887573);
		this.backButton.setOnClickListener(new CurrenciesClickListener(this, 0));
		this.isLoading = false;
		this.pendingItems = new ArrayList<>();
		this.items = new ArrayList<>();
		this.searchItems = new ArrayList<>();
		this.historyItems = new ArrayList<>();
		// The full currency list is the default tab, so the first onResume loads the markets list.
		this.selectedTab = 3;
		getString(2131887550);
		getString(2131887551);
		this.actionButton.setOnClickListener(new CurrenciesClickListener(this, 1));
		this.currencyRefreshLayout.setOnRefreshListener(new CurrenciesRefreshCallback(this, 0));
		this.favoriteRefreshLayout.setOnRefreshListener(new CurrenciesRefreshCallback(this, 1));
		// Both adapters use DiffCallback(5) but get different second arguments (6 and 8),
		// listeners and backing lists.
		DiffCallback primaryDiff = new DiffCallback(5);
		DepositPresenter primaryListener = new DepositPresenter(this, 22);
		MultiTypeAdapter primary = new MultiTypeAdapter(primaryDiff, 6);
		primary.listener = primaryListener;
		this.listAdapter = primary;
		primary.setItems(this.items);
		this.primaryList.setAdapter(this.listAdapter);
		this.primaryList.setLayoutManager(new CustomLinearLayoutManager(1));
		// A null item animator turns off RecyclerView's change animations for this list.
		this.primaryList.setItemAnimator(null);
		DiffCallback secondaryDiff = new DiffCallback(5);
		CurrencyHost secondaryListener = new CurrencyHost(this, 21);
		MultiTypeAdapter secondary = new MultiTypeAdapter(secondaryDiff, 8);
		secondary.listener = secondaryListener;
		this.historyAdapter = secondary;
		secondary.setItems(this.historyItems);
		this.secondaryList.setAdapter(this.historyAdapter);
		LinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(1);
		this.secondaryList.setLayoutManager(customLinearLayoutManager);
		this.secondaryList.setItemAnimator(null);
		// Only the secondary list gets a divider, using the orientation of its own layout manager.
		ItemDividerDecoration divider = new ItemDividerDecoration(this.secondaryList.getContext(), customLinearLayoutManager.getOrientation());
		this.secondaryList.addItemDecoration(divider);
		this.favoriteTab.setOnClickListener(new CurrenciesClickListener(this, 2));
		this.currencyTab.setOnClickListener(new CurrenciesClickListener(this, 3));
		this.searchClearButton.setOnClickListener(new CurrenciesClickListener(this, 4));
		this.searchSubmitButton.setOnClickListener(new CurrenciesClickListener(this, 5));
		// The editor-action listener on the search field uses index 0 of EditorActionListener.
		this.searchInput.setOnEditorActionListener(new EditorActionListener(this, 0));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Because onResume goes through selectTab, the tab styling is reapplied and the data
		// reloaded each time the screen returns to the foreground.
		selectTab(this.selectedTab);
	}
}
