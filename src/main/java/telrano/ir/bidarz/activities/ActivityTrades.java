/*
 * Drives an order-entry screen for one currency pair. onCreate binds the views, attaches watchers,
 * focus listeners and click handlers, and reads the pair, side, order type and price from the
 * launch extras. The order values (price, amount, stopPrice, total and the slider step) live in
 * fields. applyPercentValues derives one value from another, syncInputs writes the fields back
 * into the inputs, and refreshInputs switches the visible panels by side and order type.
 * submitOrder reads the inputs, validates them, may show a warning dialog, and otherwise posts a
 * JSON order through Retrofit. onResume requests the pair data and icon on every resume, and
 * onPause tears down the shared realtime session when the activity is finishing.
 */
package telrano.ir.bidarz.activities;

import realtime.SessionHolder;

import dialogs.MessageDialogListener;

import AppGlobals.AppUtils;

import widgets.OrderRowViews;

import channel.SocketSubscriptions;

import com.pusher.client.connection.ConnectionState;

import socket.SocketCloseCommand;

import socket.SocketConnection;

import util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExchangeApi;
import app.ads.EventType;
import app.ads.RetrofitClient;

import app.callbacks.BaseActivity;
import app.callbacks.CallbackDispatcher;
import app.callbacks.MultiCallback2;
import app.callbacks.MultiCallback3;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.SpinnerItemListener;
import app.callbacks.TradesCallback;
import app.callbacks.TradesClickListener;
import callbacks.TradesEndAction;
import app.callbacks.TradesFocusChangeListener;
import app.callbacks.TradesTextWatcher;

import app.camera.video.CompensateItemListener;

import app.ui.holder.DiffCallback;
import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.ui.holder.MultiViewTypeAdapter;

import compat.ContextColors;

import contract.ResultContract;

import androidx.activity.result.ActivityResultLauncher;

import app.camera.video.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;
import telrano.ir.bidarz.utils.CustomRecyclerView;

import session.ApiSession;

import touch.TouchDismissListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityTrades extends BaseActivity {

    public static final int ZERO_VALUE = 0;

    public ImageView iconRight;
    public ImageView iconLeft;
    public ImageView iconBase;
    public ImageView iconQuote;
    public ImageView headerIconLeft;
    public ImageView headerIconRight;
    public TextView headerLabel;
    public TextView infoLabelA;
    public TextView infoLabelB;
    public TextView infoLabelC;
    public TextView infoLabelD;
    public OrderRowViews orderRowViews;
    public RecyclerView sellList;
    public RecyclerView buyList;
    public ViewGroup container;

    public ImageButton backButton;
    public ImageButton menuButton;
    public ImageButton favoriteButton;
    public Spinner typeSpinner;
    /**
     * Created in onCreate and cancelled in onPause only when the activity is finishing.
     */
    public Timer refreshTimer;
    public TextView sellHint;
    public TextView buyHint;
    public TextView sellTab;
    public TextView buyTab;
    public TextView submitLabel;
    public TextView marketTab;
    public TextView marketLink;
    public TextView decreaseButton;
    public TextView increaseButton;
    public TextView footerLabel;
    public TextView statLabelA;
    public TextView statLabelB;
    public TextView statLabelC;
    public TextView statLabelD;
    public TextView statLabelE;
    public TextView totalValueLabel;
    public TextView totalLabel;
    public TextView priceRangeMax;
    public TextView tabLabelOne;
    public TextView tabLabelTwo;
    public TextView emptyLabelA;
    public TextView refreshLabel;
    public EditText priceInput;
    public EditText amountInput;
    public EditText stopPriceInput;
    public EditText stopLimitInput;
    public EditText totalInput;
    public CustomRecyclerView openOrdersView;

    // ViewGroups
    public ViewGroup loadingPanel;
    public ViewGroup limitPanel;
    public ViewGroup marketPricePanel;
    public ViewGroup stopPanel;
    public ViewGroup marketPanel;
    public ViewGroup amountPanel;
    /**
     * Hidden while open orders load, with loadingPanel shown in its place.
     */
    public ViewGroup TabsController;
    public ViewGroup progressPanel;

    public String baseCurrency;
    public String quoteCurrency;
    /**
     * "BUY" or "SELL". refreshInputs, applyPercentValues and syncInputs treat any value other than
     * "SELL" as buy; submitOrder checks "SELL" and "BUY" separately.
     */
    public String side;
    /**
     * 1 is limit, 2 is market and 3 is stop-limit, following refreshInputs. onCreate defaults it
     * to 3 unless the extras supply "trade_type".
     */
    public int orderType;
    /**
     * The boxed price, amount, stopPrice and total are set to 0.0 in onCreate, before any
     * arithmetic here unboxes them; unboxing a null would throw.
     */
    public Double price;
    public Double amount;
    public Double stopPrice;
    public Double total;
    /**
     * The price used for market orders and the baseline for the percent deviation in submitOrder.
     * While it is 0 the deviation stays 0, so the 30 percent warning cannot fire.
     */
    public Double lastPrice;
    public Double baseBalance;
    public Double quoteBalance;
    /**
     * For non-market SELL orders, a price below this value brings up a confirmation dialog in
     * submitOrder while warningEnabled is true.
     */
    public Double priceLimit;
    public Double maxAmount;
    public Double minAmount;
    public Double extraAmount;
    public Double priceChange;
    public Double dayMinPrice;
    public Double dayMaxPrice;
    public Double makerFeePercent;
    public Double takerFeePercent;
    public Double minPrice;
    /**
     * The same list objects are passed to the sell and buy adapters in onCreate.
     */
    public ArrayList sellOrders;
    public ArrayList buyOrders;
    public ArrayList openOrdersList;

    /**
     * Each watcher is detached while syncInputs sets its field's text and reattached afterwards.
     */
    public TradesTextWatcher stopPriceWatcher;
    public TradesTextWatcher priceWatcher;
    public TradesTextWatcher amountWatcher;
    public TradesTextWatcher totalWatcher;
    public TradesTextWatcher stopLimitWatcher;
    public MultiViewTypeAdapter sellAdapter;
    public MultiViewTypeAdapter buyAdapter;
    public MultiTypeAdapter openOrdersAdapter;
    public int highlightColor;
    public int normalColor;
    public boolean pendingSync;
    public a0 numberFormatter;
    public ActivityResultLauncher activityLauncher;

    public boolean isFavorite;
    /**
     * Set before the order request is sent. While it is true, a further submit still runs
     * validation and the dialogs but sends nothing.
     */
    public boolean isSubmitting;
    public boolean isLoadingPage;
    public boolean isPageOne;
    /**
     * Gates the SELL below priceLimit check and the deviation warning; submitOrder sets it back to
     * true on each send.
     */
    public boolean warningEnabled;
    public boolean loading;

    /**
     * The slider step shown by orderRowViews.setStep in syncInputs; applyPercentValues resets it
     * to 0 whenever a typed price, amount or total is applied.
     */
    public int percentIndex;
    /**
     * Both fields are set to 0.2 in onCreate.
     */
    public Double sliderThreshold;
    public Double sliderStep;

    /**
     * Fills amount, price and stopPrice from the inputs, checks them, then runs an else-if chain
     * in which only the first matching branch acts. A dialog or warning branch returns without
     * sending, so a request goes out only when no earlier branch matched.
     */
    public final void submitOrder() {
        String amountValue = amountInput.getText().toString();
        String priceText = priceInput.getText().toString();
        String stopPriceText = stopPriceInput.getText().toString();

        // Market orders take the last price; the market input holds the amount or the total
        if (orderType == 2) {
            // Any price typed for a market order is ignored, because priceText is cleared below.
            price = lastPrice;

            // Check calculation method
            boolean byAmount = "active".equals(marketTab.getTag());
            // With the text empty, the parse of priceText further down is skipped and price keeps
            // lastPrice.
            priceText = "";
            if (byAmount) {
                // In amount mode the market input is taken directly as the amount.
                amountValue = stopLimitInput.getText().toString();
            } else {
                String totalText = stopLimitInput.getText().toString();
                // In total mode only the third argument is above -1, so total is set and amount
                // becomes total / price. With lastPrice 250 and a total of 500 the amount is 2;
                // with a price of 0, amount equals the total.
                applyPercentValues(-1.0, -1.0, a0.w(totalText), 0);
                // Cleared so the amount derived from the total is not overwritten by the parse
                // below.
                amountValue = "";
            }
        }

        // An empty input leaves the previous field value in place rather than zeroing it.
        if (amountValue.length() > 0) {
            amount = a0.w(amountValue);
        }

        if (priceText.length() > 0) {
            price = a0.w(priceText);
        }

        if (stopPriceText.length() > 0) {
            stopPrice = a0.w(stopPriceText);
        }

        // The deviation comes from AppUtils.percentDifference between lastPrice and the chosen
        // price, and is skipped when no last price is known.
        double priceChangePercent = 0.0;
        if (lastPrice > 0.0) {
            priceChangePercent = AppUtils.percentDifference(lastPrice, price);
        }

        // Validate order parameters
        if (amount <= 0.0) {
            // Amount is checked first, then price and then stop price; the first failing check
            // shows its toast and returns.
            AppUtils.showToast(currentActivity, getString(2131886140), 2);
            return;
        }

        // Market orders skip the price check, because their price is lastPrice, which may still be
        // 0.
        if (price <= 0.0 && orderType != 2) {
            AppUtils.showToast(currentActivity, getString(2131886142), 2);
            return;
        }

        // Only stop-limit orders require a positive stop price.
        if (stopPrice <= 0.0 && orderType == 3) {
            AppUtils.showToast(currentActivity, getString(2131886143), 2);
            return;
        }

        // Market orders need a non-empty order book
        if (orderType == 2 && "SELL".equals(side) && sellOrders.size() < 1) {
            showOrderTypeWarning();
        }
        else if (orderType == 2 && "BUY".equals(side) && buyOrders.size() < 1) {
            showOrderTypeWarning();
        }
        else if (orderType == 3 && !app.preferences.getBoolean("app_stop_limit_visited", false)) {
            // Stop-limit orders show this dialog instead of sending while the
            // "app_stop_limit_visited" preference is false or absent; it is read here but not
            // written.
            AppUtils.createDialog(currentActivity, 2131558620, false,
                    new CallbackDispatcher(this, 3)).show();
        }
        else if (warningEnabled && orderType != 2 && side.equals("SELL") && price < priceLimit) {
            // A non-market SELL below priceLimit asks for confirmation through MultiCallback3
            // instead of sending.
            AppUtils.createDialog(currentActivity, 2131558619, true,
                    new MultiCallback3(this)).show();
        }
        else if (warningEnabled && orderType != 2 && Math.abs(priceChangePercent) >= 30.0) {
            // The sign picks the message. A deviation of +35 uses the first string and -35 uses
            // the second; both get the absolute value and the base currency.
            String formattedPercent = numberFormatter.u(Math.abs(priceChangePercent));
            String warningMessage = priceChangePercent >= 30.0
                    ? String.format(this.getString(2131887601), formattedPercent, baseCurrency)
                    : String.format(this.getString(2131887602), formattedPercent, baseCurrency);

            AppUtils.createDialog(currentActivity, 2131558619, true,
                    new CompensateItemListener(16, this, warningMessage)).show();
        }
        // 🚀 ارسال سفارش واقعی به سرور
        else if (!isSubmitting) {
            // Set before the request goes out, so repeated taps while it is pending reach this
            // branch as false and send nothing.
            isSubmitting = true;
            // Re-armed so the next order is checked against the price warnings again.
            warningEnabled = true;
            progressPanel.setVisibility(View.VISIBLE);

            // ✅ ارسال سفارش با کال‌بک
            String market = baseCurrency + "-" + quoteCurrency;
            TradesCallback orderCallback = new TradesCallback(this, 4);
            ApiSession apiSession = viewModel.session;
            // Built by string concatenation, so the Doubles use Double.toString. For example
            // {"market":"ABC-XYZ","type":1,"side":"BUY","amount":2.0,"price":100.0,"stop_price":0.0};
            // a small value such as 0.00001 is written as 1.0E-5.
            String body = "{\"market\":\"" + market + "\",\"type\":" + orderType + ",\"side\":\"" + side
                    + "\",\"amount\":" + amount + ",\"price\":" + price + ",\"stop_price\":" + stopPrice + "}";
            // Wraps orderCallback (TradesCallback mode 4) together with the view model's session.
            ApiCallback apiCallback = new ApiCallback(18, apiSession, orderCallback, false);
            ExchangeApi tradeApi = RetrofitClient.getTradeRetrofit().create(ExchangeApi.class);
            // The body is sent as application/json through the trade Retrofit instance.
            Call call = tradeApi.createOrder(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                // An exception thrown by enqueue is only printed; progressPanel and isSubmitting
                // keep the values set above.
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tags the button "on" or "off" to match isFavorite, then scales it to 1.5 over 150 ms with an
     * overshoot. The end action is TradesEndAction mode 0 for a favorite and mode 1 otherwise.
     */
    public final void updateFavoriteButton() {
        if (isFavorite) {
            favoriteButton.setTag("on");
            favoriteButton.animate().scaleX(1.5F).scaleY(1.5F).setDuration(150L)
                    .setInterpolator(new OvershootInterpolator())
                    .withEndAction(new TradesEndAction(this, 0)).start();
            return;
        }
        favoriteButton.setTag("off");
        favoriteButton.animate().scaleX(1.5F).scaleY(1.5F).setDuration(150L)
                .setInterpolator(new OvershootInterpolator())
                .withEndAction(new TradesEndAction(this, 1)).start();
    }

    /**
     * Styles the sell and buy tabs and hints for the current side, hides every order panel, then
     * shows only the panels the order type needs. It ends by re-running the favorite animation.
     */
    public final void refreshInputs() {
        if ("SELL".equals(side)) {
            sellTab.setBackgroundResource(2131231362);
            sellTab.setTextColor(ContextColors.getColor(this, 2131100497));
            buyTab.setBackgroundResource(2131231373);
            buyTab.setTextColor(ContextColors.getColor(this, 2131100475));
            sellHint.setVisibility(View.VISIBLE);
            buyHint.setVisibility(View.GONE);
            priceRangeMax.setText(2131886458);
        } else {
            sellTab.setBackgroundResource(2131231373);
            sellTab.setTextColor(ContextColors.getColor(this, 2131100475));
            buyTab.setBackgroundResource(2131231349);
            buyTab.setTextColor(ContextColors.getColor(this, 2131100497));
            sellHint.setVisibility(View.GONE);
            buyHint.setVisibility(View.VISIBLE);
            priceRangeMax.setText(2131887256);
        }
        // Everything is hidden first, so switching from one type to another never leaves the
        // previous type's panel visible.
        limitPanel.setVisibility(View.GONE);
        stopPanel.setVisibility(View.GONE);
        marketPricePanel.setVisibility(View.GONE);
        marketPanel.setVisibility(View.GONE);
        amountPanel.setVisibility(View.GONE);
        priceInput.setVisibility(View.GONE);
        totalLabel.setVisibility(View.GONE);

        // 1 = limit, 3 = stop-limit, otherwise market
        if (orderType == 1) {
            // Limit and stop-limit share this submit label; stop-limit also shows the stop panel.
            submitLabel.setText(2131887295);
            limitPanel.setVisibility(View.VISIBLE);
            amountPanel.setVisibility(View.VISIBLE);
            priceInput.setVisibility(View.VISIBLE);
        } else if (orderType == 3) {
            submitLabel.setText(2131887295);
            stopPanel.setVisibility(View.VISIBLE);
            limitPanel.setVisibility(View.VISIBLE);
            amountPanel.setVisibility(View.VISIBLE);
            priceInput.setVisibility(View.VISIBLE);
        } else {
            submitLabel.setText(2131887293);
            marketPricePanel.setVisibility(View.VISIBLE);
            marketPanel.setVisibility(View.VISIBLE);
            totalLabel.setVisibility(View.VISIBLE);
            // performClick runs marketTab's listener (TradesClickListener mode 0) right away,
            // applying the market amount/total mode each time the panels are refreshed.
            marketTab.performClick();
        }
        // Because refreshInputs runs on every onResume, the favorite animation replays on each
        // resume as well.
        updateFavoriteButton();
    }

    // Only the first argument above -1 is applied; with none, all values are reset
    public final void applyPercentValues(Double newPrice, Double newAmount, Double newTotal, int percent) {
        // Price given: with amount 3 and a new price of 50, total becomes 150.
        if (newPrice > -1.0) {
            this.price = newPrice;
            this.total = this.price * this.amount;
            percentIndex = 0;
            return;
        }
        // Amount given: the total follows from the current price, for example 2 at a price of 250
        // gives 500.
        if (newAmount > -1.0) {
            this.amount = newAmount;
            this.total = this.price * newAmount;
            percentIndex = 0;
            return;
        }
        if (newTotal > -1.0) {
            // Total given: at price 0 the division is skipped and amount equals the total, so a
            // total of 300 gives amount 300.
            this.total = newTotal;
            this.amount = this.price.doubleValue() > 0.0 ? this.total.doubleValue() / this.price.doubleValue()
                    : this.total.doubleValue();
            percentIndex = 0;
            return;
        }
        if (percent > -1) {
            // Unlike the typed-value branches above, this one stores the step instead of resetting
            // it to 0.
            percentIndex = percent;
            if ("SELL".equals(side)) {
                // Selling spends the base balance. With baseBalance 4 and 25 percent, amount is
                // 1.0 and total is price times 1.0.
                this.amount = baseBalance * percent / 100.0;
                this.total = this.price * this.amount;
                return;
            }
            // Buying spends the quote balance. With quoteBalance 1000 and 50 percent, total is
            // 500, and at price 250 the amount is 2.
            this.total = quoteBalance * percent / 100.0;
            this.amount = this.price.doubleValue() > 0.0 ? this.total.doubleValue() / this.price.doubleValue()
                    : this.total.doubleValue();
            return;
        }
        // Reached only when every argument is -1; price, stop price, amount, total and the step
        // all return to zero.
        this.price = 0.0;
        stopPrice = 0.0;
        this.amount = 0.0;
        this.total = 0.0;
        percentIndex = 0;
    }

    public final void loadOpenOrders() {
        // isLoadingPage stops a second request from starting while one is pending.
        if (!isLoadingPage) {
            isLoadingPage = true;
            loadingPanel.setVisibility(View.VISIBLE);
            TabsController.setVisibility(View.GONE);
            // The first argument is 2 while isPageOne is true and 3 otherwise; TradesCallback mode
            // 2 receives the result.
            viewModel.loadOrders(Integer.valueOf(isPageOne ? 2 : 3), 1, "", 0, new TradesCallback(this, 2));
        }
    }

    public final void showOrderTypeWarning() {
        // The message depends on the side; this is shown in place of sending a market order when
        // the matching order list is empty.
        String message = getString("SELL".equals(side) ? 2131887560 : 2131887561);
        AppUtils.createDialog(currentActivity, 2131558599, false, new MessageDialogListener(message)).show();
    }

    /**
     * Pushes the field values back into the screen: the slider step, the balance label for the
     * current side, and each numeric input.
     */
    public final void syncInputs() {
        orderRowViews.setStep(percentIndex);
        if ("SELL".equals(side)) {
            totalValueLabel.setText(AppUtils.formatAmount(currentActivity, numberFormatter.E(baseBalance), baseCurrency));
        } else {
            totalValueLabel.setText(AppUtils.formatAmount(currentActivity, numberFormatter.E(quoteBalance), quoteCurrency));
            // For a buy, a total above the quote balance turns the hint into a deposit prompt
            // tagged "deposit". A total of 600 against a balance of 500 does this; 400 restores
            // the normal hint with an empty tag.
            if (total > quoteBalance) {
                buyHint.setText(String.format(getString(2131886619), quoteCurrency));
                buyHint.setTag("deposit");
            } else {
                buyHint.setText(String.format(getString(2131886607), baseCurrency));
                buyHint.setTag("");
            }
        }
        // Focused fields are left to the user; the watchers are detached while setting text
        if (!priceInput.hasFocus()) {
            priceInput.removeTextChangedListener(priceWatcher);
            priceInput.setText(numberFormatter.E(price));
            priceInput.addTextChangedListener(priceWatcher);
        }
        if (!amountInput.hasFocus()) {
            amountInput.removeTextChangedListener(amountWatcher);
            amountInput.setText(numberFormatter.E(amount));
            amountInput.addTextChangedListener(amountWatcher);
        }
        if (!totalInput.hasFocus()) {
            totalInput.removeTextChangedListener(totalWatcher);
            totalInput.setText(numberFormatter.E(total));
            totalInput.addTextChangedListener(totalWatcher);
        }
        if (!stopPriceInput.hasFocus()) {
            stopPriceInput.removeTextChangedListener(stopPriceWatcher);
            stopPriceInput.setText(numberFormatter.E(stopPrice));
            stopPriceInput.addTextChangedListener(stopPriceWatcher);
        }
        // The market input is written only for market orders. It shows the amount or the total
        // according to marketTab's "active" tag, the same rule submitOrder uses to read it.
        if (orderType == 2 && !stopLimitInput.hasFocus()) {
            stopLimitInput.removeTextChangedListener(stopLimitWatcher);
            if ("active".equals(marketTab.getTag())) {
                stopLimitInput.setText(numberFormatter.E(amount));
            } else {
                stopLimitInput.setText(numberFormatter.E(total));
            }
            stopLimitInput.addTextChangedListener(stopLimitWatcher);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558490);

        backButton = findViewById(R.id.back);
        menuButton = findViewById(R.id.menu);
        favoriteButton = findViewById(R.id.notification);
        infoLabelA = findViewById(R.id.date);
        infoLabelB = findViewById(R.id.time);
        headerLabel = findViewById(R.id.currency_name);
        iconBase = findViewById(R.id.currency_icon);
        iconQuote = findViewById(R.id.header_icon_b);
        headerIconLeft = findViewById(R.id.header_icon_left);
        headerIconRight = findViewById(R.id.header_icon_right);
        openOrdersView = findViewById(R.id.price);


        ViewGroup receiveGroup = findViewById(R.id.layouttab);
        ViewGroup sendGroup = findViewById(R.id.line3);
        ViewGroup accountGroup = findViewById(R.id.orders);

        typeSpinner = findViewById(R.id.type);
        container = findViewById(R.id.limit_filter_panel);
        sellTab = findViewById(R.id.price_input_a);
        buyTab = findViewById(R.id.price_input_b);
        submitLabel = findViewById(R.id.slider);
        marketTab = findViewById(R.id.credit);
        marketLink = findViewById(R.id.debit);
        sellHint = findViewById(R.id.open);
        buyHint = findViewById(R.id.close);
        ViewGroup typeSpinnerContainer = findViewById(R.id.limilayout);
        limitPanel = findViewById(R.id.limit_layout);
        stopPanel = findViewById(R.id.type_spinner_container);
        marketPanel = findViewById(R.id.home_screen_c1);
        marketPricePanel = findViewById(R.id.divider);

        amountPanel = findViewById(R.id.type_card);
        decreaseButton = findViewById(R.id.deposit_btn);
        increaseButton = findViewById(R.id.submit_button_c);
        refreshLabel = findViewById(R.id.debtAmount);
        loadingPanel = findViewById(R.id.loading_account_state);
        TabsController = findViewById(R.id.view_pager);
        footerLabel = findViewById(R.id.purchase_button);
        priceInput = findViewById(R.id.price_input);
        amountInput = findViewById(R.id.limit);
        stopPriceInput = findViewById(R.id.price_text);
        stopLimitInput = findViewById(R.id.limeedlimit);
        totalInput = findViewById(R.id.total_input);
        statLabelA = findViewById(R.id.transactions_filter_tabs);
        statLabelB = findViewById(R.id.home_screen_2);
        statLabelC = findViewById(R.id.transactions_content);
        statLabelD = findViewById(R.id.fixed_date);
        statLabelE = findViewById(R.id.transactions_date_range_selector);
        totalValueLabel = findViewById(R.id.total_value);
        totalLabel = findViewById(R.id.deposit_fab);
        priceRangeMax = findViewById(R.id.price_range_max);
        infoLabelD = findViewById(R.id.deposit);
        infoLabelC = findViewById(R.id.price_input_b_layout);
        tabLabelTwo = findViewById(R.id.price_input_b_tabs);
        tabLabelOne = findViewById(R.id.line5);

        emptyLabelA = findViewById(R.id.market);
        sellList = findViewById(R.id.liquidity_warning_if);
        buyList = findViewById(R.id.loading_orders);
        progressPanel = findViewById(R.id.loading_receive_state);

        iconRight = findViewById(R.id.bankies);
        iconLeft = findViewById(R.id.iconbot);

        // Caps the open orders list at the screen height.
        openOrdersView.setMaxHeight(AppUtils.getScreenSize(this).y);
        // The lists are created before setItems hands them to the adapters below.
        sellOrders = new ArrayList();
        buyOrders = new ArrayList();
        openOrdersList = new ArrayList();

        isSubmitting = false;
        isLoadingPage = false;
        isPageOne = true;
        warningEnabled = true;
        sliderThreshold = sliderStep = 0.2;
        refreshTimer = new Timer();

        // 8 equals View.GONE, so the submit progress stays hidden until submitOrder shows it.
        int statusA = 8;
        progressPanel.setVisibility(statusA);

        highlightColor = ContextColors.getColor(this, 2131100472);
        normalColor = ContextColors.getColor(this, 2131100483);
        numberFormatter = new a0();

        // Percent slider placed inside the container
        OrderRowViews rowViews = new OrderRowViews();
        // Inflated without attaching to the container; it is added at the end of this block, after
        // its step views and listeners are set.
        View sliderView = LayoutInflater.from(currentActivity).inflate(2131558634, container, false);
        rowViews.stepDot0 = sliderView.findViewById(2131363131);
        rowViews.stepDot1 = sliderView.findViewById(2131363132);
        rowViews.stepDot2 = sliderView.findViewById(2131363133);
        rowViews.stepDot3 = sliderView.findViewById(2131363134);
        rowViews.stepDot4 = sliderView.findViewById(2131363135);
        rowViews.stepLine1 = sliderView.findViewById(2131363127);
        rowViews.stepLine2 = sliderView.findViewById(2131363128);
        rowViews.stepLine3 = sliderView.findViewById(2131363129);
        rowViews.stepLine4 = sliderView.findViewById(2131363130);
        // Touches on this slider view go to TouchDismissListener mode 1, and step changes reach
        // the activity through TradesCallback mode 1.
        sliderView.findViewById(2131362963).setOnTouchListener(new TouchDismissListener(rowViews, 1));
        rowViews.listener = new TradesCallback(this, 1);
        orderRowViews = rowViews;
        container.addView(sliderView);
        // Watchers and focus listeners use the same mode per field: 0 stop price, 1 price, 2
        // amount, 3 total and 4 market input.
        stopPriceWatcher = new TradesTextWatcher(this, 0);
        priceWatcher = new TradesTextWatcher(this, 1);
        amountWatcher = new TradesTextWatcher(this, 2);
        totalWatcher = new TradesTextWatcher(this, 3);
        stopLimitWatcher = new TradesTextWatcher(this, 4);

        stopPriceInput.setOnFocusChangeListener(new TradesFocusChangeListener(this, 0));
        priceInput.setOnFocusChangeListener(new TradesFocusChangeListener(this, 1));
        amountInput.setOnFocusChangeListener(new TradesFocusChangeListener(this, 2));
        totalInput.setOnFocusChangeListener(new TradesFocusChangeListener(this, 3));
        stopLimitInput.setOnFocusChangeListener(new TradesFocusChangeListener(this, 4));

        stopPriceInput.addTextChangedListener(stopPriceWatcher);
        priceInput.addTextChangedListener(priceWatcher);
        amountInput.addTextChangedListener(amountWatcher);
        totalInput.addTextChangedListener(totalWatcher);
        stopLimitInput.addTextChangedListener(stopLimitWatcher);
        // Every button shares TradesClickListener, selected by mode. marketTab and marketLink both
        // use mode 0, and decreaseButton and increaseButton both use mode 1.
        backButton.setOnClickListener(new TradesClickListener(this, 2));
        menuButton.setOnClickListener(new TradesClickListener(this, 3));
        favoriteButton.setOnClickListener(new TradesClickListener(this, 4));
        iconRight.setOnClickListener(new TradesClickListener(this, 5));

        iconLeft.setOnClickListener(new TradesClickListener(this, 6));

        sellHint.setOnClickListener(new TradesClickListener(this, 7));

        buyHint.setOnClickListener(new TradesClickListener(this, 8));

        sellTab.setOnClickListener(new TradesClickListener(this, 9));

        buyTab.setOnClickListener(new TradesClickListener(this, 10));

        refreshLabel.setOnClickListener(new TradesClickListener(this, 11));

        // The order-type choices come from a string-array resource, and selection is handled by
        // SpinnerItemListener mode 3.
        String[] typeArray = getResources().getStringArray(2130903052);
        ArrayAdapter typeAdapter = new ArrayAdapter(this, 2131558772, typeArray);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 3));
        ItemDiffCallback sellDiffCallback = new ItemDiffCallback(8);
        TradesCallback sellClickListener = new TradesCallback(this, 7);
        // The sell and buy adapters are built the same way and differ only in their click
        // callback, TradesCallback mode 7 or mode 8.
        sellAdapter = new MultiViewTypeAdapter(sellDiffCallback, sellClickListener, 3);

        sellAdapter.setItems(sellOrders);
        sellList.setAdapter(sellAdapter);
        CustomLinearLayoutManager sellLayoutManager = new CustomLinearLayoutManager(1);
        sellList.setLayoutManager(sellLayoutManager);
        ItemDiffCallback buyDiffCallback = new ItemDiffCallback(8);
        TradesCallback buyClickListener = new TradesCallback(this, 8);
        buyAdapter = new MultiViewTypeAdapter(buyDiffCallback, buyClickListener, 3);

        buyAdapter.setItems(buyOrders);
        buyList.setAdapter(buyAdapter);
        CustomLinearLayoutManager buyLayoutManager = new CustomLinearLayoutManager(1);
        buyList.setLayoutManager(buyLayoutManager);
        marketTab.setOnClickListener(new TradesClickListener(this, 0));
        
        marketLink.setOnClickListener(new TradesClickListener(this, 0));
        
        decreaseButton.setOnClickListener(new TradesClickListener(this, 1));
        increaseButton.setOnClickListener(new TradesClickListener(this, 1));
        DiffCallback openOrdersDiffCallback = new DiffCallback(29);
        OpenOrderClickListener openOrdersClickListener = new OpenOrderClickListener(this, 3);
        // Taps on open orders go to OpenOrderClickListener mode 3.
        openOrdersAdapter = new MultiTypeAdapter(openOrdersDiffCallback, openOrdersClickListener, 24);

        openOrdersAdapter.setItems(openOrdersList);
        openOrdersView.setAdapter(openOrdersAdapter);
        CustomLinearLayoutManager openOrdersLayoutManager = new CustomLinearLayoutManager(1);
        openOrdersView.setLayoutManager(openOrdersLayoutManager);
        // Registered in onCreate, which satisfies the rule that result launchers be registered
        // before the activity is started.
        activityLauncher = registerForActivityResult(new ResultContract(2),
                new MultiCallback2(this, 1));

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        
        // These defaults are set first, so every field is non-null even without extras, and each
        // also serves as the fallback below.
        baseCurrency = "";
        quoteCurrency = "";
        isFavorite = false;
        side = "BUY";
        orderType = 3;
        price = 0.0;
        amount = 0.0;
        stopPrice = 0.0;
        total = 0.0;
        lastPrice = 0.0;
        baseBalance = 0.0;
        quoteBalance = 0.0;
        priceLimit = 0.0;
        
        // 🔹 دریافت اطلاعات ارزها و سایر پارامترها از Intent
        if (extras != null) {
            // Bundle.getString and the other getters return the given default when the key is
            // absent.
            baseCurrency = extras.getString("trade_currency_a", baseCurrency);
            quoteCurrency = extras.getString("trade_currency_b", quoteCurrency);
            isFavorite = extras.getBoolean("is_favorite", isFavorite);
            side = extras.getString("trade_side", side);
            orderType = extras.getInt("trade_type", orderType);
            price = extras.getDouble("trade_price", price);
        }
        
        // 🔹 دریافت نام‌های کامل ارزها از AppUtils
        HashMap<String, String> currencyMap = AppUtils.getCurrencyMap();
        // HashMap.get returns null for a code that is not in the map.
        String baseName = currencyMap.get(baseCurrency);
        String quoteName = currencyMap.get(quoteCurrency);
        // The stop price watcher is already attached, so setting "0" here goes through it like
        // typed text.
        stopPriceInput.setText("0");
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            refreshTimer.cancel();
            EventType eventType = EventType.getInstance();
            SessionHolder session = eventType.session;
            // The unsubscribe comes before the close; with no session held, nothing is done.
            if (session != null) {
                String subscription = eventType.eventName;
                ((SocketSubscriptions) session.socketSubscriptions).unsubscribe(subscription);
                SessionHolder sessionHolder = eventType.session;
                // A close command is queued only when the connection is neither disconnecting nor
                // disconnected, so a second close is not queued.
                if (((SocketConnection) sessionHolder.socketConnection).state != ConnectionState.DISCONNECTING && 
                    ((SocketConnection) sessionHolder.socketConnection).state != ConnectionState.DISCONNECTED) {
                    SocketConnection socketConnection = (SocketConnection) sessionHolder.socketConnection;
                    SocketCloseCommand closeCommand = new SocketCloseCommand(socketConnection, 0);
                    socketConnection.commandQueue.enqueue(closeCommand);
                }
                // Clears both the session reference and the static instance.
                eventType.session = null;
                EventType.instance = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 📊 بارگذاری اطلاعات از API
        viewModel.fetchById(baseCurrency + "-" + quoteCurrency, new TradesCallback(this, 3));
        refreshInputs();
        RequestViewModel requestViewModel = this.viewModel;

        // 🎨 بارگذاری تصویر ارز
        String imageUrl = StringUtils.concat(new StringBuilder(), baseCurrency, ".png");
        requestViewModel.enqueueRequest(imageUrl, 1, new TradesCallback(this, 0));
    }
}
