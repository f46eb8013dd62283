/*
 * Shows one currency pair's chart screen. onCreate reads the pair, its change and the favorite
 * flag from intent extras, falling back to BTC/USDT, zero change and not favorite. It then fills
 * the header, colours the change by its sign, and gives both currencies to the pager adapter. It
 * also tags the four interval buttons and configures the chart WebView. onResume depends on the
 * fields set in onCreate: it refreshes the favorite icon, requests the base coin image and
 * simulates a tap on the one-day button. onResume registers an event listener, and onPause
 * unregisters one.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import listeners.PageChangeListener;

import util.StringUtils;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.lifecycle.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import h4.TouchListener;

import app.callbacks.BaseActivity;
import app.callbacks.CallbackAdapter;
import app.callbacks.ResultCallback;
import app.callbacks.TradesChartsCallback;
import app.callbacks.TradesChartsClickListener;
import app.callbacks.TradesChartsColorRunnable;
import app.callbacks.TradesChartsEventListener;

import app.ui.holder.CurrencyPagerAdapter;

import java.util.HashMap;

import telrano.ir.bidarz.R;

import app.ads.PageWebViewClient;
import app.ads.EventType;

import compat.ContextColors;

/**
 * Fields are public, and every helper object below is built with this activity as its argument.
 */
public class ActivityTradesCharts extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Comes from the "trade_change" extra, else 0; only its sign is used to pick colours and
     * icons.
     */
    public Double change;
    public a0 priceFormatter;
    public ViewPager2 chartPager;
    public TextView dayButton;
    public TextView weekButton;
    public WebView chartWebView;
    public ViewGroup chartContainer;
    /**
     * True when change is at least 0, so a change of exactly 0 shows as positive.
     */
    public boolean isPositive;
    /**
     * Read by updateFavoriteIcon to choose the "on" or "off" tag and end action.
     */
    public boolean isFavorite;
    public TextView baseCurrencyText, quoteCurrencyText, changeText, buyButton, sellButton;
    public ImageView baseIcon, quoteIcon, chartIcon, changeIcon;
    public ImageButton closeButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    /**
     * Resolved once in onCreate and reused for the change text.
     */
    public int negativeColor, positiveColor;
    /**
     * Default to BTC and USDT when no extra supplies them.
     */
    public String baseCurrency, quoteCurrency;
    public TextView fiveMinuteButton;
    public TextView hourButton;
    public View loadingView;
    public View errorView;
    public boolean loading;
    public ResultCallback chartListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trades_charts);

        // ===== Views =====
        closeButton = findViewById(R.id.btn_close_trade_charts);
        favoriteButton = findViewById(R.id.btn_add_favorite_trade_charts);
        backButton = findViewById(R.id.btn_back);
        baseCurrencyText = findViewById(R.id.tv_base_currency_trade_charts);
        quoteCurrencyText = findViewById(R.id.tv_quote_currency_trade_charts);
        baseIcon = findViewById(R.id.ic_base_currency_trade_charts);
        quoteIcon = findViewById(R.id.ic_quote_currency_trade_charts);
        chartIcon = findViewById(R.id.ic_chart_trade_charts);
        changeText = findViewById(R.id.tv_change_trade_charts);
        changeIcon = findViewById(R.id.ic_change_trade_charts);
        chartPager = findViewById(R.id.vp_chart);
        chartWebView = findViewById(R.id.wv_chart);
        chartContainer = findViewById(R.id.layout_loading);
        ViewGroup rootView = findViewById(R.id.root_layout_chart);
        buyButton = findViewById(R.id.tv_buy_chart_activity);
        sellButton = findViewById(R.id.tv_sell_chart_activity);
        loadingView = findViewById(R.id.cv_chart_trade_loading);
        errorView = findViewById(R.id.cv_layout_chart_trade_error);
        fiveMinuteButton = findViewById(R.id.tv_5_minutes_chart);
        hourButton = findViewById(R.id.tv_1_hour_chart);
        dayButton = findViewById(R.id.tv_1_day_chart);
        weekButton = findViewById(R.id.tv_1_week_chart);

        loading = false;

        positiveColor = ContextColors.getColor(this, R.color.positive);
        negativeColor = ContextColors.getColor(this, R.color.negative);
        priceFormatter = new a0();

        // Each of back, favorite, buy and sell gets its own listener code, 0 to 3.
        closeButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new TradesChartsClickListener(this, 0));
        favoriteButton.setOnClickListener(new TradesChartsClickListener(this, 1));
        buyButton.setOnClickListener(new TradesChartsClickListener(this, 2));
        sellButton.setOnClickListener(new TradesChartsClickListener(this, 3));


        chartListener = null;

        // Defaults are set before reading extras so a missing key keeps them, because the getter
        // returns the given default in that case.
        baseCurrency = "BTC";
        quoteCurrency = "USDT";
        change = 0D;
        isFavorite = false;

        // Null when the activity is started without extras, and then every default stays.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            baseCurrency = extras.getString("trade_currency_a", baseCurrency);
            quoteCurrency = extras.getString("trade_currency_b", quoteCurrency);
            change = extras.getDouble("trade_change", change);
            isFavorite = extras.getBoolean("is_favorite", isFavorite);
            double minPrice = extras.getDouble("trade_min_price", 0.0);
            double maxPrice = extras.getDouble("trade_max_price", 0.0);
        }
        // For example, change -0.5 gives false, negative colour and the down icon, while 0 gives
        // the up icon.
        isPositive = change >= 0;

        // ===== Initial UI =====
        baseCurrencyText.setText(baseCurrency);
        // The quote currency fills the spot_charts format string, and the formatted change fills
        // markets_charts on the next line.
        quoteCurrencyText.setText(String.format(getString(R.string.spot_charts), quoteCurrency));
        changeText.setText(String.format(getString(R.string.markets_charts), priceFormatter.u(change)));

        if (isPositive) {
            changeText.setTextColor(positiveColor);
            changeIcon.setImageResource(R.drawable.ic_trade_up);
        } else {
            changeText.setTextColor(negativeColor);
            changeIcon.setImageResource(R.drawable.ic_trade_down);
        }
        // ===== Coin icons =====
        HashMap coinMap = AppUtils.getCoinMap();
        String baseUrl = (String) coinMap.get(baseCurrency);
        String quoteUrl = (String) coinMap.get(quoteCurrency);



        // The currencies are set on the adapter before setAdapter, so pages it creates already see
        // the pair.
        CurrencyPagerAdapter chartAdapter = new CurrencyPagerAdapter(getSupportFragmentManager(), getLifecycle());
        chartAdapter.firstCurrency = baseCurrency;
        chartAdapter.secondCurrency = quoteCurrency;
        chartPager.setAdapter(chartAdapter);
        chartPager.setPageTransformer(new f0_2(4));
        chartPager.registerOnPageChangeCallback(new PageChangeListener(this, 7));

        // ===== Chart interval selection =====
        fiveMinuteButton.setTag("5");
        hourButton.setTag("60");
        dayButton.setTag("D");
        weekButton.setTag("W");



        fiveMinuteButton.setOnClickListener(new TradesChartsClickListener(this, 4));
        hourButton.setOnClickListener(new TradesChartsClickListener(this, 4));
        dayButton.setOnClickListener(new TradesChartsClickListener(this, 4));
        weekButton.setOnClickListener(new TradesChartsClickListener(this, 4));


        // ===== Chart WebView =====
        WebSettings webSettings = chartWebView.getSettings();
        // onCreate loads no URL, so these settings are in place before any page opens; JavaScript
        // is on, and mixed content is always allowed.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // Page events from this client go to a CallbackAdapter wrapping this activity.
        PageWebViewClient webClient = new PageWebViewClient(0);
        webClient.callback = new CallbackAdapter(this);
        chartWebView.setWebViewClient(webClient);

        chartWebView.setOnTouchListener(new TouchListener(this, 2));


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, and the WebView is not touched again afterward.
        chartWebView.destroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // ===== Favorite button =====
        updateFavoriteIcon();
        // The image name is the base code plus ".png", for example "BTC.png"; viewModel is not
        // declared in this class.
        viewModel.loadImage(StringUtils.appendWith(new StringBuilder(), baseCurrency, ".png"), 1, new TradesChartsCallback(this, 0));
        // Initialize chart with 1-day interval by default
        dayButton.performClick();
        chartIcon.setImageResource(R.drawable.ic_trade_kline);
        EventType.instance().register(new TradesChartsEventListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        EventType.instance().unregister(new TradesChartsEventListener(this));
    }

    /**
     * Both branches animate to 1.5x over 150 ms with an overshoot. They differ only in the tag and
     * in the runnable code passed to withEndAction, 0 for "on" and 1 for "off".
     */
    public final void updateFavoriteIcon() {
        if (isFavorite) {
            favoriteButton.setTag("on");
            favoriteButton.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(150)
                .setInterpolator(new OvershootInterpolator())
                .withEndAction(new TradesChartsColorRunnable(this, 0))
                .start();
        } else {
            favoriteButton.setTag("off");
            favoriteButton.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(150)
                .setInterpolator(new OvershootInterpolator())
                .withEndAction(new TradesChartsColorRunnable(this, 1))
                .start();
        }
    }

}
