package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import AppGlobals.AppUtils;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;
import app.viewmodel.RequestViewModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import sellTab.BaseFragment;
import session.ApiSession;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class DepositHolder extends BaseFragment {
    public ActivityMainTabs activity;
    public ActivityMainTabs mainTabs;
    public RequestViewModel iconLoader;
    public InputMethodManager inputManager;
    public a0 formatter;

    public ArrayList coins;
    public int currentPage, totalPages;
    public boolean refreshing;

    public boolean usdMode;
    public boolean balanceVisible;
    public double usdBalance, irtBalance;
    public double pnlPercent, pnlPercentIrt, pnlUsd, pnlIrt;

    public MultiViewTypeAdapter coinAdapter;
    public CustomLinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ViewDetachHandler detachHandler;
    public SwipeRefreshLayout refreshLayout;
    public ViewGroup loadingView, emptyView;
    public View pnlView;
    public TextView balanceText, pnlText;
    public EditText searchInput;
    public ImageView toggleIcon, visibilityIcon;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public final void onViewCreated(View parent) {
        activity = (ActivityMainTabs) getHostActivity();
        mainTabs = activity;
        formatter = new a0();
        if (activity != null) {
            inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            iconLoader = activity.viewModel;
        }

        balanceText = parent.findViewById(R.id.fragment_wallet_balance);
        visibilityIcon = parent.findViewById(R.id.fragment_wallet_button_visibility);
        toggleIcon = parent.findViewById(R.id.fragment_wallet_button_currency);
        pnlView = parent.findViewById(R.id.fragment_wallet_layout_pnl);
        pnlText = parent.findViewById(R.id.fragment_wallet_pnl);
        searchInput = parent.findViewById(R.id.fragment_wallet_edit_search);
        loadingView = parent.findViewById(R.id.fragment_wallet_layout_load);
        emptyView = parent.findViewById(R.id.fragment_wallet_layout_empty);
        refreshLayout = parent.findViewById(R.id.fragment_wallet_refresh);
        recyclerView = parent.findViewById(R.id.fragment_wallet_list);

        refreshing = false;
        currentPage = 0;
        totalPages = 1;
        balanceVisible = true;
        usdMode = MultiViewTypeAdapter.showDollarTotals;
        visibilityIcon.setTag("on");
        toggleIcon.setImageResource(usdMode ? R.drawable.round_currency_exchange_24_red : R.drawable.round_currency_exchange_24);

        coins = new ArrayList();
        coinAdapter = new MultiViewTypeAdapter(new ItemDiffCallback(13), new MultiCallback(this, 8), 8);
        coinAdapter.submitList(coins);
        recyclerView.setAdapter(coinAdapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 20));
        detachHandler = new ViewDetachHandler(this);
        recyclerView.addOnChildAttachStateChangeListener(detachHandler);

        parent.findViewById(R.id.fragment_wallet_button_more).setOnClickListener(new MainTabsClickListener3(this, 0));
        parent.findViewById(R.id.fragment_wallet_button_pnl_info).setOnClickListener(new MainTabsClickListener3(this, 1));
        visibilityIcon.setOnClickListener(new MainTabsClickListener3(this, 2));
        parent.findViewById(R.id.fragment_wallet_button_search_close).setOnClickListener(new MainTabsClickListener3(this, 3));
        parent.findViewById(R.id.fragment_wallet_button_search).setOnClickListener(new MainTabsClickListener3(this, 4));
        toggleIcon.setOnClickListener(new MainTabsClickListener3(this, 5));
        refreshLayout.setOnRefreshListener(new MainTabsCallback4(this, 1));
        refreshPnlView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity = (ActivityMainTabs) getHostActivity();
        mainTabs = activity;
        if (activity != null) {
            ActivityMainTabs.walletReloadRequested = false;
            reload(1);
        }
    }

    public final void updateView(int page) {
        refreshPnlView();
        reload(page);
    }

    public final void reload(int page) {
        if (activity == null) {
            return;
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        if (page == 1) {
            loadSummary();
        }
        if (refreshing) {
            return;
        }
        refreshing = true;
        currentPage = page;
        if (page == 1) {
            coins.clear();
            coinAdapter.notifyDataSetChanged();
        }
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        ApiSession session = activity.viewModel.session;
        String body = "{" + session.authFields + "\"page\":" + page + ", \"search\":" + JSONObject.quote(searchInput.getText().toString().trim()) + "}";
        send(RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getAllCoins(RequestBody.create(body, MediaType.get("application/json"))), session, new MainTabsCallback4(this, 1));
    }

    public final void loadSummary() {
        ApiSession session = activity.viewModel.session;
        String body = "{" + session.authFields + "}";
        send(RetrofitClient.getV4Retrofit().create(ExchangeApi.class).initPnl(RequestBody.create(body, MediaType.get("application/json"))), session, new MainTabsCallback4(this, 0));
    }

    private void send(Call<String> call, ApiSession session, MainTabsCallback4 callback) {
        if ("".equals(RetrofitClient.accessToken)) {
            refreshing = false;
            loadingView.setVisibility(View.GONE);
            return;
        }
        try {
            call.enqueue(new ApiCallback(19, session, callback, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshPnlView() {
        if (balanceText == null) {
            return;
        }
        String unit = usdMode ? "$" : getString(R.string.irt);
        if (balanceVisible) {
            balanceText.setText(AppUtils.formatAmount(getRequireContext(), formatter.E(Double.valueOf(usdMode ? usdBalance : irtBalance)), "", unit));
        } else {
            balanceText.setText("******");
        }
        double percent = usdMode ? pnlPercent : pnlPercentIrt;
        double amount = usdMode ? pnlUsd : pnlIrt;
        if (!balanceVisible) {
            pnlText.setText("******");
        } else if (percent == 0.0) {
            pnlText.setText(R.string.latest_pnl_no_data_description);
        } else {
            String sign = percent > 0.0 ? "+" : "-";
            pnlText.setText(sign + formatter.u(Double.valueOf(Math.abs(percent))) + "% (" + sign + formatter.E(Double.valueOf(Math.abs(amount))) + " " + unit + ")");
        }
        pnlText.setTextColor(ContextCompat.getColor(getRequireContext(), percent < 0.0 ? R.color.negative : R.color.positive));
    }
}
