/*
 * Builds a gift screen where the user picks a coin and a gift item, then asks the server for a
 * price. The coin comes from a paginated search popup. The item's picker is wired through
 * GiftClickListener. showCoin and showItem each store their choice in the shared selection and
 * selectedCoin fields. Whichever of them runs second triggers submitPurchase, which posts itemId,
 * coinId and networkId as JSON to getBidgiftPrice and hands the reply to GiftMainListener. A
 * RefreshTimer is also set up with a countdown task.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import dialogs.CustomDialog;

import timers.RefreshTimer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.EditorActionListener;
import app.callbacks.GiftClickListener;
import app.callbacks.GiftCountdownTask;
import app.callbacks.GiftMainListener;
import app.callbacks.InputTextWatcher;
import app.callbacks.MultiCallback3;
import app.callbacks.ScrollPaginationListener;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import models.CoinInfo;
import models.GiftCoin;
import models.GiftItem;

import popups.ClearButtonClickListener;
import popups.ClearButtonHolder;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityGiftMain extends BaseActivity {
    public static final int defaultStatus = 0;
    public ImageButton backButton;
    public TextView titleText;

    public a0 formatter;

    public TextView coinPriceText;
    public TextView itemPriceText;
    public TextView descriptionText;

    public TextView statusText;
    public TextView messageText;
    public EditText inputEdit;
    public TextView coinButton;
    public TextView itemButton;

    public ViewGroup itemsContainer;
    public ViewGroup coinSelector;
    public ViewGroup itemSelector;
    public ViewGroup amountContainer;
    public ViewGroup networksContainer;

    // item
    public TextView itemNameText;
    public ImageView itemImage;

    // coin
    public TextView coinNameText;
    public ImageView coinImage;


    /**
     * Coin chosen in the search popup; null until the user picks one, and submitPurchase refuses
     * to send while it is null.
     */
    public CoinInfo selectedCoin;
    /**
     * Request state shared by both pickers: coinId, networkId and item feed the price request,
     * with id -1 and blank text as the starting values.
     */
    public GiftItem selection;

    /**
     * Timer built in onCreate with a one-second delay and a GiftCountdownTask bound to this
     * activity.
     */
    public RefreshTimer pollTimer;
    /**
     * Holds 60 after onCreate.
     */
    public int refreshInterval;
    public boolean isLoading;

    /**
     * Coin search popup; onCreate builds it once and reuses it.
     */
    public ClearButtonHolder pickerDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_gift);

        titleText = (TextView) findViewById(R.id.titleText);
        backButton = (ImageButton) findViewById(R.id.backButton);

        coinPriceText = (TextView) findViewById(R.id.coinPrice);
        itemPriceText = (TextView) findViewById(R.id.itemPrice);
        statusText = (TextView) findViewById(R.id.statusField);
        descriptionText = (TextView) findViewById(R.id.description);
        messageText = (TextView) findViewById(R.id.messageInfo);
        inputEdit = (EditText) findViewById(R.id.edtinput);
        coinButton = (TextView) findViewById(R.id.closeButton);
        itemButton = (TextView) findViewById(R.id.addButton);

        itemsContainer = (ViewGroup) findViewById(R.id.amountSelector2);
        coinSelector = (ViewGroup) findViewById(R.id.coinItem);
        itemSelector = (ViewGroup) findViewById(R.id.amountItem);
        amountContainer = (ViewGroup) findViewById(R.id.amountInput);
        networksContainer = (ViewGroup) findViewById(R.id.networkContainer);

        coinNameText = (TextView) findViewById(R.id.coinName);
        itemNameText = (TextView) findViewById(R.id.itemName);
        coinImage = (ImageView) findViewById(R.id.coin);
        itemImage = (ImageView) findViewById(R.id.box);


        // Shared by showCoin and showItem to turn balance and price values into display text
        // before AppUtils.formatAmount adds the unit.
        this.formatter = new a0();

        new ArrayList<>();
        new ArrayList<>();
        this.selectedCoin = null;


        // Reset to an empty request so the later numeric reads in submitPurchase never hit a null
        // selection.
        selection = new GiftItem();
        selection.id = -1;
        selection.title = "";
        selection.coinId = 0;
        selection.networkId = 0;
        selection.amount = 0;
        selection.status = 0;
        selection.address = "";
        selection.memo = "";
        selection.item = null;

        isLoading = false;
        refreshInterval = 60;

        ClearButtonHolder picker = new ClearButtonHolder();
        picker.activity = currentActivity;
        picker.viewModel = viewModel;
        // The same list instance is given to the picker and to the adapter, so items the picker
        // adds to it are the ones the adapter shows.
        ArrayList list = new ArrayList<>();
        picker.items = list;
        picker.loading = false;
        picker.total = 0;
        picker.page = 1;
        // Keeps the system keyboard service so the popup can show or hide the keyboard around the
        // search field.
        picker.inputMethodManager = (InputMethodManager) currentActivity.getSystemService("input_method");
        CustomDialog dialog = AppUtils.createDialog(currentActivity, R.layout.popup_search_coin);
        picker.dialog = dialog;
        EditText searchField = (EditText) dialog.findViewById(R.id.searchField);
        picker.searchField = searchField;
        View cancelButton = (ImageView) dialog.findViewById(R.id.cancel);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        ImageView clearButton = (ImageView) dialog.findViewById(R.id.clearButton);
        picker.clearButton = clearButton;
        ViewGroup progressLayout = (ViewGroup) dialog.findViewById(R.id.areaOfCommonProtected);
        picker.progressLayout = progressLayout;
        picker.blankLayout = (ViewGroup) dialog.findViewById(R.id.blankLayout);
        searchField.setHint(R.string.searchHint);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(1);
        picker.layoutManager = layoutManager;
        // Scrolling the result list lets the picker request further pages, with picker.page
        // counting up from 1.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(picker, 23));
        DiffCallback diffCallback = new DiffCallback(20);
        MultiCallback3 itemCallback = new MultiCallback3(picker);
        MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 16);
        adapter.listener = itemCallback;
        picker.adapter = adapter;
        adapter.submitList(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off RecyclerView change animations, so list updates redraw rows at once.
        recyclerView.setItemAnimator(null);
        clearButton.setOnClickListener(new ClearButtonClickListener(picker, 0));
        cancelButton.setOnClickListener(new ClearButtonClickListener(picker, 1));
        searchField.setOnEditorActionListener(new EditorActionListener(picker, 8));
        searchField.addTextChangedListener(new InputTextWatcher(picker, 13));
        // the first page is only requested while the list is still empty
        if (list.size() > 0) {
            progressLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            picker.loadPage(1);
        }
        // Runs when a coin is picked in the popup, which routes the choice back into this
        // activity.
        picker.onSelect = new GiftMainListener(this, 0);
        pickerDialog = picker;

        // The item button stays hidden at start; its click handler is still attached below.
        itemButton.setVisibility(View.GONE);
        titleText.setText(R.string.giftTitle);

        backButton.setOnClickListener(new GiftClickListener(this, 1));
        itemSelector.setOnClickListener(new GiftClickListener(this, 2));
        coinSelector.setOnClickListener(new GiftClickListener(this, 3));
        coinButton.setOnClickListener(new GiftClickListener(this, 4));
        itemButton.setOnClickListener(new GiftClickListener(this, 5));

        // Both calls take their null branch, filling the labels with placeholders without sending
        // any request.
        showCoin(null);
        showItem(null);


        // ساخت تایمر
        pollTimer = new RefreshTimer(9, (byte) 0);

        // تنظیم تاخیر
        pollTimer.delay = 1000; // میلی‌ثانیه

        pollTimer.task = new GiftCountdownTask(this, 1);
    }

    // انتخاب مدل سکات
    public final void showCoin(CoinInfo coin) {
        selectedCoin = coin;
        // Status and price are blanked first, so a stale coin's values never remain while the new
        // one loads.
        statusText.setText(R.string.emptyItemInfo);
        coinPriceText.setText(R.string.emptyItemInfo);

        if (coin == null) {
            coinNameText.setText(R.string.selectCoinHint);
            coinImage.setImageResource(R.drawable.emptycoin_placeholder);

        } else {
            // The balance is shown in the coin's own symbol.
            coinPriceText.setText(AppUtils.formatAmount(this, formatter.E(coin.balance), coin.symbol));

            // coin.id is a string, and Integer.parseInt throws if it is not a decimal number; this
            // runs outside the try below.
            selection.coinId = Integer.parseInt(selectedCoin.id);
            coinNameText.setText(selectedCoin.name);
            viewModel.loadImage(selectedCoin.iconUrl, 1, new GiftMainListener(this, 3));
            try {
                // details must be JSON with a "networks" array, for example {"networks":[...]},
                // which fills networksContainer with one clickable entry per network; malformed
                // JSON is only printed, and the coin stays selected.
                JSONObject jsonObject = new JSONObject(selectedCoin.details);
                String jsonStr = jsonObject.getJSONArray("networks").toString();
                populateFromArray(networksContainer, jsonStr, new GiftClickListener(this, 0), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is sent only when an item was picked earlier, so choosing the coin first
            // does not trigger it.
            if (selection.item != null)
                submitPurchase();
        }
    }

    // انتخاب مقدار
    public final void showItem(GiftCoin gift) {
        // Stored before the null check, so passing null also clears the previous item from the
        // pending request.
        selection.item = gift;
        if (gift == null) {
            itemNameText.setText(R.string.selectCoinHint);
            itemImage.setImageResource(R.drawable.emptycoin_placeholder);
            itemPriceText.setText(R.string.emptyItemInfo);
        } else {
            itemNameText.setText(gift.name);
            // The item price is always shown in the R.string.toman unit, not in the coin's symbol.
            itemPriceText.setText(AppUtils.formatAmount(currentActivity, formatter.E(selection.item.price), getString(R.string.toman)));
            viewModel.loadImage(selection.item.image, 10, new GiftMainListener(this, 6));
            // Mirrors showCoin: the request goes out only when a coin is already set.
            if (selectedCoin != null)
                submitPurchase();
        }
    }


    public final void submitPurchase() {
        // The item is checked before the coin, so with both missing only the item message appears.
        if (selection.item == null) {
            AppUtils.showToast(currentActivity, getString(R.string.notSelectedCoinItem), 2);
            return;
        }
        if (selectedCoin == null) {
            AppUtils.showToast(currentActivity, getString(R.string.notSelectedNetworkItem), 2);
            return;
        }
        // The status text marks the request as pending until the callback replaces it.
        statusText.setText(R.string.syncInfo);
        RequestViewModel model = this.viewModel;

        int itemId = selection.item.id;
        int coinId = selection.coinId;
        int networkId = selection.networkId;
        GiftMainListener listener = new GiftMainListener(this, 5);
        ApiSession session = model.session;
        // the session fields are prepended to the request body
        String json = "{" + session.authFields + " \"itemId\":" + itemId + ", \"coinId\":" + coinId + ", \"networkId\":" + networkId + "}";
        // The callback wraps the session and GiftMainListener(this, 5), which receives the price
        // reply.
        ApiCallback callback = new ApiCallback(19, session, listener, false);
        ExchangeApi bidarzApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = bidarzApi.getBidgiftPrice(RequestBody.create(json, MediaType.Companion.get("application/json")));
        // enqueue runs the call asynchronously; a failure thrown while queuing is printed, and the
        // status text keeps the pending value.
        try {
            call.enqueue(callback);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
