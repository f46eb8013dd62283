/*
 * Shows one order, passed as a JSON string in the "order_data" extra. onCreate parses it, splits
 * the market into base and quote currencies, picks side and status styling, fills the labels with
 * formatted amounts, and stores the "sub_orders" array in a public field. onResume empties the
 * sub-order container and hands refilling to the shared TaskRunner. If there are no extras or
 * parsing fails, the activity finishes.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.a0;

import com.google.android.material.datepicker.k_2;
import com.google.android.material.timepicker.e_2;

import app.callbacks.BaseActivity;

import telrano.ir.bidarz.R;

import org.json.JSONArray;
import org.json.JSONObject;

import models.OrderItem;

import tasks.TaskRunner;

import compat.ContextColors;

public class ActivityOrderDetails extends BaseActivity {

    /**
     * Set to empty strings in onCreate. Base and quote are filled only when the market splits into
     * at least two parts, and the fee currency follows the order side.
     */
    public String baseCurrency, quoteCurrency, feeCurrency;

    public static final int DEFAULT_STATUS = 0;

    /**
     * Resolved once in onCreate and reused for both the side label and the status label.
     */
    public int buyColor, sellColor, neutralColor;

    public ImageButton closeButton;
    public TextView headerView, dateLabel, baseLabel, marketLabel, amountLabel, stopPriceLabel, priceLabel, sideLabel;
    public TextView feeLabel, filledLabel, statusLabel,
            orderNumberLabel, completePriceLabel, averagePriceLabel;
    public ImageView statusIcon;
    public LinearLayout detailsContainer;

    public LayoutInflater inflater;

    public a0 priceFormatter;
    /**
     * Starts as an empty array, so it is never null even when parsing fails before "sub_orders" is
     * read.
     */
    public JSONArray subOrders;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_details);

        // Linear layouts
        detailsContainer = findViewById(R.id.layout_sub_orders);

        // Text views
        headerView = findViewById(R.id.txt_activity_title);
        closeButton = findViewById(R.id.btn_back);

        sideLabel = findViewById(R.id.txt_side);
        dateLabel = findViewById(R.id.txt_date);
        baseLabel = findViewById(R.id.txt_base_currency);
        marketLabel = findViewById(R.id.txt_coin);
        statusIcon = findViewById(R.id.img_status_icon);
        statusLabel = findViewById(R.id.txt_order_status);
        orderNumberLabel = findViewById(R.id.txt_order_number);

        filledLabel = findViewById(R.id.txt_filled_amount);
        amountLabel = findViewById(R.id.txt_order_amount);
        stopPriceLabel = findViewById(R.id.txt_stop_price);
        priceLabel = findViewById(R.id.txt_order_price);
        feeLabel = findViewById(R.id.txt_fee);
        averagePriceLabel = findViewById(R.id.txt_average_price);
        completePriceLabel = findViewById(R.id.txt_complete_price);

        // Other
        inflater = LayoutInflater.from(this);
        subOrders = new JSONArray();

        // These defaults leave the currency text empty when the market has no hyphen.
        baseCurrency = quoteCurrency = feeCurrency = "";

        headerView.setText(R.string.dot_order_details_activity_title);
        closeButton.setOnClickListener(new k_2(this, 11));

        priceFormatter = new a0();

        String currencyFormat = getString(R.string.amount_with_symbol);
        String orderTitle;

        sellColor = ContextColors.getColor(this, R.color.text_highlight);
        buyColor = ContextColors.getColor(this, R.color.text_highlight_green);
        neutralColor = ContextColors.getColor(this, R.color.text_secondary_light);

        // Get passed extras to this activity
        Bundle extras = getIntent().getExtras();
        // Without extras there is no order to show, so the screen closes.
        if (extras != null) {
            // A missing key gives an empty string, which the JSONObject constructor rejects, so
            // control reaches the catch and the activity finishes.
            String orderData = extras.getString("order_data", "");
            try {
                currencyFormat = getString(R.string.amount_with_symbol);
                orderTitle = getString(R.string.dot_order_number);

                // Parse order object from JSON
                JSONObject order = new JSONObject(orderData);

                // "BTC-USDT" gives base "BTC" and quote "USDT". "BTC" alone yields one part and
                // leaves both empty. Parts after the second are ignored.
                String[] tradePair = order.getString("market").split("-");
                if (tradePair.length > 1) {
                    baseCurrency = tradePair[0];
                    quoteCurrency = tradePair[1];
                }

                // Determine color based on order information
                if ("BUY".equals(order.getString("side"))) {
                    // For "BUY" the fee is shown in the base currency. Any other side value uses
                    // the quote currency.
                    sideLabel.setText(R.string.dot_sell);
                    sideLabel.setTextColor(buyColor);
                    feeCurrency = baseCurrency;
                } else {
                    sideLabel.setText(R.string.dot_buy);
                    sideLabel.setTextColor(sellColor);
                    feeCurrency = quoteCurrency;
                }

                // Set the order status
                int orderStatus = OrderItem.statusFromCode(order.getInt("status"));
                // The raw code is mapped through OrderItem.statusFromCode first.
                // Integer.valueOf(n).equals boxes the int, so this compares values. Mapped 1 and 2
                // each get their own icon and color. Every other value shares the timeout icon and
                // the neutral color.
                if (Integer.valueOf(1).equals(orderStatus)) {
                    statusIcon.setImageResource(R.drawable.ic_order_pending);
                    statusLabel.setText(R.string.dot_status_cancelled);
                    statusLabel.setTextColor(sellColor);
                } else if (Integer.valueOf(2).equals(orderStatus)) {
                    statusIcon.setImageResource(R.drawable.ic_order_done);
                    statusLabel.setText(R.string.dot_status_complete);
                    statusLabel.setTextColor(buyColor);
                } else {
                    statusIcon.setImageResource(R.drawable.ic_order_timeout);
                    // A mapped 3 shows the expired text, and any other remaining value shows the
                    // waiting text.
                    statusLabel.setText(
                            Integer.valueOf(3).equals(orderStatus) ?
                                    R.string.dot_status_expired : R.string.dot_status_waiting
                    );
                    statusLabel.setTextColor(neutralColor);
                }

                baseLabel.setText(baseCurrency);
                marketLabel.setText(String.format(getString(R.string.dot_market_caption), quoteCurrency));
                dateLabel.setText(AppUtils.formatDate(order.getInt("created_at"), true));
                orderNumberLabel.setText(String.format(orderTitle, order.getString("order_number")));
                // Each number passes through priceFormatter before AppUtils adds a currency.
                // Filled and ordered amounts use the base currency, prices use the quote currency,
                // and the fee uses the side-dependent currency. Any missing key throws and closes
                // the screen.
                filledLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("complete")), baseCurrency));
                amountLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("amount")), baseCurrency));
                stopPriceLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("stop_price")), quoteCurrency));
                priceLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("price")), quoteCurrency));
                feeLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("fee")), feeCurrency));
                averagePriceLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("average_price")), quoteCurrency));
                completePriceLabel.setText(AppUtils.formatAmount(this, priceFormatter.E(order.getDouble("complete_price")), quoteCurrency));

                // Read last, so a failure on an earlier field leaves subOrders as the empty array.
                subOrders = order.getJSONArray("sub_orders");
            } catch (Exception ex) {
                // Labels set before the failure keep their text, but finishing the activity means
                // no partial order stays on screen.
                ex.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();

        // onResume runs each time the activity returns to the foreground. Clearing first keeps the
        // rows from piling up before the runner adds them again.
        detailsContainer.removeAllViews();

        // Refill the container through the task runner
        TaskRunner.getInstance().execute(new e_2(this, 18));
    }
}
