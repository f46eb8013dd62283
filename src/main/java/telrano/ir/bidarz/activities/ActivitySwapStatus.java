/*
 * Shows the state of one swap. onCreate binds the views, sets every field to an empty or zero
 * default and attaches SwapStatusClickListener instances to the buttons. It then replaces those
 * defaults with values from the launching Intent's extras. On resume, a screen without a swap id
 * is drawn once by showStatus. With an id, a Timer runs an ActivityTimerTask at once and then
 * every ten seconds, and onPause cancels it. fetchStatus runs only when not busy and when the
 * auto-refresh toggle's tag is "on". It posts the coin ids, amount and tolerance to submitSwap and
 * sends the reply to a SwapStatusCallback.
 */
package telrano.ir.bidarz.activities;

import compat.ContextColors;

import android.graphics.PorterDuff;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import json.JsonBuilder;

import app.camera.video.ApiCallback;

import app.callbacks.ActivityTimerTask;
import app.callbacks.BaseActivity;
import app.callbacks.SwapStatusCallback;
import app.callbacks.SwapStatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import telrano.ir.bidarz.R;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ActivitySwapStatus extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public TextView titleView, statusText, primaryNameView, secondaryNameView, primaryAmountView, secondaryAmountView, summaryView;
    public TextView actionButton, infoButton, closeButton, helpButton, supportButton;
    public ImageButton backButton;
    public ImageView statusIcon, pendingIcon, successIcon, autoRefreshToggle;
    public ViewGroup pendingGroup, successGroup, detailsGroup;
    /**
     * bindData sets these strings to "". An Intent without a swap id therefore leaves swapId
     * empty, and onResume takes the showStatus branch.
     */
    public String swapId, primarySymbol, primaryCoinId, secondarySymbol, secondaryCoinId;
    public Double primaryAmount, secondaryAmount, tolerance, priceRate, totalRate;
    /**
     * How showStatus reads the codes: -1 and 3 are running, 1 and 4 completed, 2 and 5 failed, and
     * any other value pending.
     */
    public int status;
    public boolean isBusy;
    /**
     * startPolling makes a new Timer each time, because a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    public Timer pollTimer;
    public a0 formatter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_status);
        initializeViews();
        bindData();
        setupListeners();
        // readExtras must come after bindData. It passes the current field values as defaults, and
        // unboxing primaryAmount while it is still null would throw.
        readExtras();
    }

    private void initializeViews() {

        titleView = findViewById(R.id.titleTextView);
        backButton = findViewById(R.id.backButton);

        statusIcon = findViewById(R.id.statusIcon);
        statusText = findViewById(R.id.statusText);
        summaryView = findViewById(R.id.summaryView);
        actionButton = findViewById(R.id.actionButton);
        autoRefreshToggle = findViewById(R.id.autoRefreshToggle);

        pendingGroup = findViewById(R.id.pendingGroup);
        pendingIcon = findViewById(R.id.pendingIcon);
        primaryNameView = findViewById(R.id.primaryNameView);

        successGroup = findViewById(R.id.successGroup);
        successIcon = findViewById(R.id.successIcon);
        secondaryNameView = findViewById(R.id.secondaryNameView);
        primaryAmountView = findViewById(R.id.primaryAmountView);
        secondaryAmountView = findViewById(R.id.secondaryAmountView);
        infoButton = findViewById(R.id.infoButton);

        // The view under the loadingView_firstLoading id is kept as detailsGroup. bindData hides
        // it and fetchStatus shows it when a request is sent.
        detailsGroup = findViewById(R.id.loadingView_firstLoading);
        closeButton = findViewById(R.id.submitButton);
        helpButton = findViewById(R.id.helpButton);
        supportButton = findViewById(R.id.supportButton);
    }

    private void bindData() {
        formatter = new a0();
        isBusy = false;

        status = 0;
        swapId = primaryCoinId = primarySymbol = secondaryCoinId = secondarySymbol = "";
        primaryAmount = secondaryAmount = tolerance = priceRate = totalRate = 0D;

        detailsGroup.setVisibility(View.GONE);

        titleView.setText(R.string.swap_main_title);

        backButton.setOnClickListener(new SwapStatusClickListener(this, 0));
    }

    private void setupListeners() {

        // The close button starts at 40% opacity.
        closeButton.setAlpha((float) 0.4);
        closeButton.setOnClickListener(new SwapStatusClickListener(this, 1));

        helpButton.setOnClickListener(new SwapStatusClickListener(this, 2));

        supportButton.setOnClickListener(new SwapStatusClickListener(this, 3));

        autoRefreshToggle.setOnClickListener(new SwapStatusClickListener(this, 4));

        infoButton.setOnClickListener(new SwapStatusClickListener(this, 5));

    }

    private void readExtras() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each lookup keeps the bindData value when its key is missing. For example, with no
            // extra_status, status stays 0, which showStatus shows as pending.
            swapId = extras.getString("extra_swap_id", swapId);
            primarySymbol = extras.getString("extra_currency_symbol_sell", primarySymbol);
            primaryCoinId = extras.getString("extra_currency_symbol_sell_id", primaryCoinId);
            secondarySymbol = extras.getString("extra_currency_symbol_buy", secondarySymbol);
            secondaryCoinId = extras.getString("extra_currency_symbol_buy_id", secondaryCoinId);
            primaryAmount = extras.getDouble("extra_currency_amount_sell", primaryAmount.doubleValue());
            secondaryAmount = extras.getDouble("extra_currency_amount_buy", secondaryAmount.doubleValue());
            tolerance = extras.getDouble("extra_tolerance", tolerance.doubleValue());
            priceRate = extras.getDouble("extra_price_rate", priceRate.doubleValue());
            totalRate = extras.getDouble("extra_total_rate", totalRate.doubleValue());
            status = extras.getInt("extra_status", status);
        }
    }

    /**
     * Redraws the screen from the fields. Every optional view is hidden first and each status case
     * then shows its own set, so a repeat call never leaves a group from an earlier state visible.
     */
    public final void showStatus() {
        // Default visibility
        pendingGroup.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        successGroup.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
        supportButton.setVisibility(View.GONE);

        // Each case below assigns the accent colour, so the odd summary parts always get amber,
        // blue or orange.
        int accentColor = 0;
        // These are the default summary texts; the running and failed cases replace some of them.
        String actionText = getString(R.string.swap_status_button);
        String refundText = getString(R.string.swap_status_info_refund);
        String supportText = getString(R.string.swap_status_info_support);

        switch (status) {
            // -1 shares the running branch with 3, so both show the help and support buttons.
            case -1:
            case 3:
                statusIcon.setImageResource(R.drawable.swap_status_running_icon);
                statusText.setText(R.string.swap_running);
                accentColor = ContextColors.getColor(this, R.color.md_amber_A700);
                actionText = getString(R.string.swap_status_button_running);
                refundText = getString(R.string.swap_status_info_running);
                supportText = getString(R.string.swap_status_info_running_2);
                statusText.setTextColor(accentColor);
                statusIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                supportButton.setVisibility(View.VISIBLE);
                helpButton.setVisibility(View.VISIBLE);
                break;

            case 1:
            case 4:
                statusIcon.setImageResource(R.drawable.icon_conversion);
                statusText.setText(R.string.swap_completed);
                accentColor = ContextColors.getColor(this, R.color.md_blue_400);
                statusText.setTextColor(accentColor);
                statusIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                successGroup.setVisibility(View.VISIBLE);
                break;

            case 2:
            case 5:
                statusIcon.setImageResource(R.drawable.icon_error_exit);
                statusText.setText(R.string.swap_failed);
                accentColor = ContextColors.getColor(this, R.color.md_orange_400);
                refundText = getString(R.string.swap_status_info_refund_2);
                supportText = getString(R.string.swap_status_info_refund_3);
                statusText.setTextColor(accentColor);
                statusIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                helpButton.setVisibility(View.VISIBLE);
                break;

            // Status 0, the bindData default, lands here: pending icon with the action and close
            // buttons. This branch sets no text colour and no icon colour filter.
            default:
                statusIcon.setImageResource(R.drawable.swap_status_pending_icon);
                statusText.setText(R.string.swap_pending);
                accentColor = ContextColors.getColor(this, R.color.md_blue_400);
                pendingGroup.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
        }

        primaryNameView.setText(primarySymbol);
        secondaryNameView.setText(secondarySymbol);
        primaryAmountView.setText(String.format(getString(R.string.swap_status_quide_template_sell), primarySymbol));
        // This is Double division, so a zero primaryAmount gives Infinity or NaN instead of
        // throwing. For example, 2 sold for 50 gives a ratio of 25 before formatter.E.
        secondaryAmountView.setText(String.format(getString(R.string.swap_status_quide_template_buy), formatter.E(secondaryAmount / primaryAmount), secondarySymbol));

        // Icons are requested by symbol plus ".png"; for example, the symbol X becomes X.png.
        viewModel.loadImage(primarySymbol + ".png", 1, new SwapStatusCallback(this, 0));
        viewModel.loadImage(secondarySymbol + ".png", 1, new SwapStatusCallback(this, 1));

        // Five parts in a fixed order: action text, sold amount, refund text, bought amount,
        // support text.
        List<String> summaryItems = new ArrayList<>();
        summaryItems.add(actionText);
        summaryItems.add(String.format(getString(R.string.swap_status_quide_template_buy), formatter.E(primaryAmount), primarySymbol));
        summaryItems.add(refundText);
        summaryItems.add(String.format(getString(R.string.swap_status_quide_template_buy), formatter.E(secondaryAmount), secondarySymbol));
        summaryItems.add(supportText);

        // Even items use the plain text color, odd items are enlarged and use the accent color
        int textColor = ContextColors.getColor(this, R.color.md_grey_600);
        SpannableStringBuilder summaryText = new SpannableStringBuilder();
        // Even or odd index decides the style. With five parts, indices 0, 2 and 4 stay normal
        // size in grey, and 1 and 3, the two amounts, are 1.1 times larger in the accent colour.
        // The trailing space keeps neighbouring parts from running together.
        for (int i = 0, len = summaryItems.size(); i < len; i++) {
            SpannableString part = new SpannableString(summaryItems.get(i) + " ");
            int length = part.length();
            if (i % 2 == 0) {
                part.setSpan(new RelativeSizeSpan(1.0F), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                part.setSpan(new ForegroundColorSpan(textColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                part.setSpan(new RelativeSizeSpan(1.1F), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                part.setSpan(new ForegroundColorSpan(accentColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            summaryText.append(part);
        }
        summaryView.setText(summaryText);
        actionButton.setText(R.string.cta_follow_progress);
    }

    public final void startPolling() {
        // Cancelling and purging any earlier timer first stops repeated resumes from stacking
        // timers that fire side by side.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
        }
        pollTimer = new Timer();
        // Delay 0 and period 10000 ms: the first run is immediate, then it repeats every ten
        // seconds until cancelled.
        pollTimer.schedule(new ActivityTimerTask(this, 5), 0, 10000);
    }

    public final void fetchStatus() {

        // The request is skipped while isBusy is true or when the toggle's tag is not exactly
        // "on". Writing "on".equals(...) means a null tag just skips instead of throwing.
        if (!isBusy && "on".equals(autoRefreshToggle.getTag())) {
            // Set before queuing, so later calls are skipped for as long as it stays true.
            isBusy = true;
            detailsGroup.setVisibility(View.VISIBLE);
            String primaryId = primaryCoinId;
            String secondaryId = secondaryCoinId;
            Double amount = primaryAmount;
            Double slippage = tolerance;
            SwapStatusCallback callback = new SwapStatusCallback(this, 2);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            JsonBuilder.appendAll(builder, (String) session.authFields, " \"primaryCoinId\":\"", primaryId, "\", \"secondaryCoinId\":\"");
            // Ids are quoted, and the amount and tolerance are added as plain numbers, with
            // tolerance sent under the "slippage" key. For example, the body ends with
            // "primaryCoinAmount":2.0, "slippage":0.5}.
            String json = builder.append(secondaryId).append("\", \"primaryCoinAmount\":").append(amount).append(", \"slippage\":")
                    .append(slippage).append("}").toString();
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.submitSwap(RequestBody.create(json, MediaType.Companion.get("application/json")));
            try {
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // An empty or null swap id means no polling, and the status taken from the extras is drawn
        // once. With an id, startPolling runs and showStatus is not called here.
        if (swapId == null || swapId.length() <= 0) {
            showStatus();
        } else {
            startPolling();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (pollTimer != null) {
            // Only cancel is called here; the next resume's startPolling purges the old timer and
            // builds a new one.
            pollTimer.cancel();
        }
    }
}
