/*
 * A form for creating a VIP trading robot. It has a type spinner, price and percent fields with
 * step buttons, and min and max amount fields. onCreate binds the views and resets the numeric
 * state and side. It then attaches TradeAddClickListener, SpinnerItemListener and two
 * TradeAmountWatcher instances, each of which is given this activity. Finally, an optional base
 * price from the launching intent seeds both price and basePrice.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.callbacks.BaseActivity;
import app.callbacks.SpinnerItemListener;
import app.callbacks.TradeAddClickListener;
import app.callbacks.TradeAmountWatcher;

import telrano.ir.bidarz.R;

public class ActivityTradeVIPRobotAdd extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    /**
     * price, amount and percent all start at 0.0 through createVariables.
     */
    public double price;
    public double amount;
    public double percent;
    public EditText priceField;
    public EditText percentField;
    public EditText minAmountField;
    public EditText maxAmountField;
    public ImageButton backButton;
    public TextView titleView;
    public ImageView priceUpButton;
    public ImageView priceDownButton;
    public ImageView amountUpButton;
    public ImageView amountDownButton;
    public ImageView percentButton;
    public Spinner typeSpinner;
    /**
     * Starts as "sell" in createVariables. Nothing in this class changes it afterwards.
     */
    public String side;
    public TextView submitButton;
    public a0 viewModel7;
    /**
     * Code 0 goes to the watcher on priceField and code 1 to the one on percentField, so the code
     * is the only thing that tells the two instances apart.
     */
    public TradeAmountWatcher priceWatcher;
    public TradeAmountWatcher ratioWatcher;
    public TextView minLabel;
    public TextView maxLabel;
    /**
     * Assigned only from the intent extra. It stays 0.0 when the intent carries no extras.
     */
    public double basePrice;
    public double orderPrice;
    public double priceRatio;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_vip_robot_add);

        findView();
        createVariables();
        initViews();

    }

    private void findView() {
        titleView = findViewById(R.id.titleView);
        backButton = findViewById(R.id.backButton);
        submitButton = findViewById(R.id.submitButton);
        typeSpinner = findViewById(R.id.typeSpinner);
        priceField = findViewById(R.id.priceField);
        percentField = findViewById(R.id.percentField);
        minAmountField = findViewById(R.id.amount_minField);
        maxAmountField = findViewById(R.id.amount_maxField);
        minLabel = findViewById(R.id.minLabel);
        maxLabel = findViewById(R.id.maxLabel);

        priceUpButton = findViewById(R.id.priceUpButton);
        priceDownButton = findViewById(R.id.priceDownButton);
        amountUpButton = findViewById(R.id.amountUpButton);
        amountDownButton = findViewById(R.id.amountDownButton);
        percentButton = findViewById(R.id.percentButton);
    }

    private void createVariables() {
        viewModel7 = new a0();
        price = DEFAULT_VALUE;
        amount = DEFAULT_VALUE;
        percent = DEFAULT_VALUE;
        side = "sell";
    }

    private void initViews() {
        titleView.setText(R.string.title_trade_robot_add_vip);

        // The seven clickable views get the codes 0 to 6, one each, and the code selects the
        // behaviour inside TradeAddClickListener.
        backButton.setOnClickListener(new TradeAddClickListener(this, 0));
        priceUpButton.setOnClickListener(new TradeAddClickListener(this, 1));
        priceDownButton.setOnClickListener(new TradeAddClickListener(this, 2));
        amountUpButton.setOnClickListener(new TradeAddClickListener(this, 3));
        amountDownButton.setOnClickListener(new TradeAddClickListener(this, 4));
        percentButton.setOnClickListener(new TradeAddClickListener(this, 5));
        submitButton.setOnClickListener(new TradeAddClickListener(this, 6));


        // The spinner entries come from the trade_type_vip_robot array in resource order, so a
        // selected position indexes that array.
        String[] types = getResources().getStringArray(R.array.trade_type_vip_robot);
        ArrayAdapter<String> orderTypesSpinnerAdapter = new ArrayAdapter<String>(
                ActivityTradeVIPRobotAdd.this,
                android.R.layout.simple_spinner_item,
                types
        );
        orderTypesSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
        );
        typeSpinner.setAdapter(orderTypesSpinnerAdapter);
        typeSpinner.setOnItemSelectedListener(
                new SpinnerItemListener(ActivityTradeVIPRobotAdd.this, 2));


        priceWatcher = new TradeAmountWatcher(
                ActivityTradeVIPRobotAdd.this, 0);
        ratioWatcher = new TradeAmountWatcher(
                ActivityTradeVIPRobotAdd.this, 1);
        // The watchers are attached before the extras are read. Reading the extras only sets
        // fields and never writes text into priceField or percentField, so it does not trigger
        // them.
        priceField.addTextChangedListener(priceWatcher);
        percentField.addTextChangedListener(ratioWatcher);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Both fields take the extra. If the key is missing, getDouble returns the current
            // price, 0.0, so both stay at 0.0. For example, an extra_base_price of 52000 gives
            // price = basePrice = 52000.
            price = basePrice = extra.getDouble("extra_base_price", price);
        }
    }
}
