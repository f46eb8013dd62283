/*
 * Shows one sell order and the buy requests made against it, all read from a JSON string passed in
 * the launching intent, with no network call in this file. onCreate binds the views, resets the
 * fields, wires the click and refresh listeners, attaches the adapter to the items list, and then
 * reads the "extra_data" and "extra_page_number" extras. onResume calls loadOrder each time the
 * screen returns to the front. loadOrder parses dataJson again, fills the order header views,
 * refills items with one ExchangeRequest per request row, and then refreshes the adapter and the
 * loading, empty and refresh indicators.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.BaseActivity;
import app.callbacks.HistoryClickListener;
import app.callbacks.P2PSellCallback;

import app.ui.holder.MultiTypeAdapter;
import app.ui.holder.ItemDiffCallback;

import compat.ContextColors;

import actions.ActivityHost;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import models.ExchangeRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityP2PHistorySellSub extends BaseActivity {
    public static final int DEFAULT_PAGE = 0;
    public ClipboardManager clipboardManager;
    public a0 viewModel5;
    public ViewGroup loadingView;
    public ViewGroup emptyView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView avatarView;
    public ImageView bankImageView;
    public TextView orderNumberView;
    public TextView createdView;
    public TextView symbolView;
    public TextView priceView;
    public TextView totalCostView;
    public TextView minSalableView;
    public TextView inventoryView;
    public TextView internalView;
    public TextView bankTitleView;
    public TextView secondaryButton;
    public TextView cancelButton;
    public TextView titleView;
    public ImageButton backButton;
    public ArrayList items;
    public MultiTypeAdapter adapter;
    public String dataJson;
    public String orderId;
    public String orderNumber;
    public String coinSymbol;
    public Double inventoryAmount;
    public Double priceValue;
    public Double totalCostValue;
    public int pageNumber;
    public boolean isBusy;

    /**
     * Rebuilds the whole screen from dataJson each time it runs. If dataJson is still "" because
     * no extra was given, the JSONObject constructor throws and the outer catch logs it. The
     * method then falls through to the tail, which hides the loading view, shows the empty view
     * and stops the refresh spinner.
     */
    public final void loadOrder() {
        // onResume runs this on every resume, so clearing first keeps the request rows from being
        // appended a second time.
        items.clear();
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        try {
            JSONObject parsed = new JSONObject(dataJson);
            // The header has its own try, so a missing or mistyped header key skips only the rest
            // of the header. The "requests" array after the catch still loads.
            try {
                orderId = parsed.getString("id");
                orderNumber = parsed.getString("orderNumber");
                JSONObject coin = parsed.getJSONObject("coin");
                coinSymbol = coin.getString("symbol");
                orderNumberView.setText(orderNumber);
                createdView.setText(parsed.getString("created"));
                // The image name is the coin symbol plus ".png", so a symbol "XYZ" asks for
                // "XYZ.png". The result goes to a P2PSellCallback built with code 1.
                viewModel.loadImage(coinSymbol + ".png", 1, new P2PSellCallback(this, 1));
                symbolView.setText(coinSymbol);
                inventoryAmount = parsed.getDouble("inventory");
                priceValue = parsed.getDouble("price");
                totalCostValue = parsed.getDouble("totalInventoryCost");
                // Price and total cost use the rial string as their unit. Inventory and minSalable
                // use the coin symbol as their unit.
                priceView.setText(AppUtils.formatWithUnit(currentActivity, viewModel5.E(priceValue), getString(R.string.rial)));
                totalCostView.setText(AppUtils.formatWithUnit(currentActivity, viewModel5.v(totalCostValue), getString(R.string.rial)));
                inventoryView.setText(AppUtils.formatWithUnit(currentActivity, viewModel5.E(inventoryAmount), coinSymbol));
                minSalableView.setText(AppUtils.formatWithUnit(currentActivity, viewModel5.E(parsed.getDouble("minSalable")), coinSymbol));
                // Only status 2 hides the cancel button. Nothing in this file shows it again, so
                // it stays hidden on later resumes.
                if (parsed.getInt("status") == 2) {
                    cancelButton.setVisibility(View.GONE);
                }
                int redColor = ContextColors.getColor(this, R.color.red);
                int yellowColor = ContextColors.getColor(this, R.color.yellow);
                int greenColor = ContextColors.getColor(this, R.color.green);
                // When isReverse is 1, the bank account block is shown: its image comes from
                // "img", and its title goes in green through the bank_number_text format. For any
                // other value the bank image is hidden and only the title colour changes: red when
                // guaranteed is 1, yellow otherwise. The title text is left as it was.
                if (parsed.getInt("isReverse") == 1) {
                    bankImageView.setVisibility(View.VISIBLE);
                    JSONObject bankAccount = parsed.getJSONObject("bankAccount");
                    String bankTitle = bankAccount.getString("bankTitle");
                    String imagePath = bankAccount.getString("img");
                    Bitmap bitmap = AppUtils.loadBitmap(120, appContext, imagePath);
                    // If loadBitmap returns null, the bank image falls back to a logo drawable
                    // instead of staying blank.
                    if (bitmap != null) {
                        bankImageView.setImageBitmap(bitmap);
                    } else {
                        bankImageView.setImageResource(R.drawable.bidarz_logo_3);
                    }
                    bankTitleView.setTextColor(greenColor);
                bankTitleView.setText(String.format(getString(R.string.bank_number_text), bankTitle));
                } else {
                    bankImageView.setVisibility(View.GONE);
                    if (parsed.getInt("guaranteed") == 1) {
                        bankTitleView.setTextColor(redColor);
                    } else {
                        bankTitleView.setTextColor(yellowColor);
                    }
                }
                // An internal value of 1 gives red text, and any other value gives yellow.
                if (parsed.getInt("internal") == 1) {
                    internalView.setTextColor(redColor);
                } else {
                    internalView.setTextColor(yellowColor);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // These rows are parsed outside the header's try, so a header error cannot hide them.
            // A bad row throws to the outer catch and ends the loop, and the rows added before it
            // stay in the list.
            JSONArray requests = parsed.getJSONArray("requests");
            int size = requests.length();
            for (int i = 0; i < size; i++) {
                JSONObject row = requests.getJSONObject(i);
                // The coin symbol is read again from "coin" for each row rather than taken from
                // coinSymbol. Each row supplies only its id, request number, unit price, required
                // amount, status, faStatus, buyer username, encrypted user id and date. The other
                // constructor slots get fixed placeholders: "", -1.0, -1, 1, 0 and false.
                ExchangeRequest request = new ExchangeRequest(row.getString("rId"), row.getString("requestNumber"), parsed.getJSONObject("coin").getString("symbol"),
                        row.getDouble("unitPriceRawD"), "", row.getDouble("requiredAmountD"), "",
                        -1.0, "", -1.0, -1,
                        1, 0, row.getInt("status"),
                        row.getString("faStatus"), false, false, row.getString("buyerUsername"),
                        row.getString("encryptedUserId"), row.getString("date"), false, "", "", "");
                items.add(request);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after both success and failure, so the loading view is always hidden and the
        // refresh spinner always stopped.
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        // The empty view shows only when no request row was added.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Fields are reset before the extras are read, so an extra that is missing leaves dataJson as
     * "" and pageNumber as 0. items is created before submitList, and it is the list that
     * loadOrder later clears and refills before calling notifyDataSetChanged.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_sell_sub_history2);
        titleView = findViewById(R.id.headerTitle);
        backButton = findViewById(R.id.header_back);
        loadingView = findViewById(R.id.p2pLoadingView);
        emptyView = findViewById(R.id.p2pEmptyView);
        refreshLayout = findViewById(R.id.p2pSwipeRefresher);
        avatarView = findViewById(R.id.p2pSell_Subhistory_AvatarImg);
        bankImageView = findViewById(R.id.p2pSell_Sub_bankImg);
        orderNumberView = findViewById(R.id.p2pSell_Sub_orderId);
        createdView = findViewById(R.id.p2pSell_Sub_orderDate);
        symbolView = findViewById(R.id.p2pSell_Subhistory_symbol);
        priceView = findViewById(R.id.p2pSelll_Sub_CoinPrice);
        totalCostView = findViewById(R.id.p2pSell_Sub_CoinPrice);
        minSalableView = findViewById(R.id.p2pSell_Subhistory_Minsellable);
        inventoryView = findViewById(R.id.p2pSelll_Sub_CoinAmount);
        internalView = findViewById(R.id.p2pSell_Subhistory_Internal);
        bankTitleView = findViewById(R.id.p2pSell_Sub_BankName);
        secondaryButton = findViewById(R.id.p2pSell_Sub_historyReqBtn);
        cancelButton = findViewById(R.id.p2pHistory_CancelBtn);
        RecyclerView recyclerView = findViewById(2131363015);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        titleView.setText(R.string.sell_dash_order);
        // The back, secondary and cancel buttons all share HistoryClickListener, told apart by the
        // codes 0, 1 and 2.
        backButton.setOnClickListener(new HistoryClickListener(this, 0));
        isBusy = false;
        pageNumber = 0;
        dataJson = "";
        orderId = "";
        orderNumber = "";
        coinSymbol = "";
        items = new ArrayList();
        viewModel5 = new a0();
        refreshLayout.setOnRefreshListener(new P2PSellCallback(this, 0));
        secondaryButton.setOnClickListener(new HistoryClickListener(this, 1));
        cancelButton.setOnClickListener(new HistoryClickListener(this, 2));
        ItemDiffCallback diff = new ItemDiffCallback(3);
        ActivityHost holder = new ActivityHost(this, 28);
        adapter = new MultiTypeAdapter(diff, 28);
        adapter.listener = holder;
        adapter.submitList(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
        // With no item animator, rebuilding the whole list on each resume does not animate every
        // row.
        recyclerView.setItemAnimator(null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The defaults passed are the values set just above, so absent keys keep "" and 0.
            dataJson = extras.getString("extra_data", dataJson);
            pageNumber = extras.getInt("extra_page_number", pageNumber);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because this runs on every resume, the screen is always rebuilt from the same dataJson
        // the activity was started with.
        loadOrder();
    }

    /**
     * Forwards the user id to openProfile, inherited from BaseActivity.
     */
    public final void onItemAction(String userId) {
        openProfile(userId);
    }
}
