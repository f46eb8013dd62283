/*
 * Transaction history screen: it shows a list of transactions and reloads them through the view
 * model each time it resumes. onCreate binds the header with back and filter buttons, registers an
 * activity-result launcher and sets up the list adapter over transactions. onResume clears the
 * list and requests history only when no load is pending; otherwise it shows a toast.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import contract.ResultContract;

import app.callbacks.BaseActivity;
import app.callbacks.TransactionsCallback;
import app.callbacks.FinancialTransactionsClickListener;

import app.dialogs.DialogCallback;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.callback.ItemBinder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class ActivityFinancialTransactions extends BaseActivity {
    public TextView titleView;
    public ImageButton backButton, filterButton;
    public RecyclerView transactionsList;
    public MultiTypeAdapter transactionsAdapter;
    public ViewGroup loadingGroup, contentGroup;
    public ActivityResultLauncher resultLauncher;
    public ArrayList transactions;
    public String filterText;
    public boolean loading;
    public static final int INITIAL_STATE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transactions);
        titleView = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.btn_header);
        // The filter button gets its icon and is made visible here; the shared header layout is
        // also used by screens without a filter.
        filterButton = findViewById(R.id.btn_header_filter);
        loadingGroup = findViewById(R.id.group_progress);
        contentGroup = findViewById(R.id.group_wrapper);
        transactionsList = findViewById(R.id.rv_financialTransactions_list);
        filterButton.setImageResource(R.drawable.group2);
        filterButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.tv_profile_tabs_order_transactions);

        backButton.setOnClickListener(new FinancialTransactionsClickListener(this, 0));

        filterButton.setOnClickListener(new FinancialTransactionsClickListener(this, 1));

        loading = false;
        filterText = "";
        transactions = new ArrayList();

        // Registration must happen here, because registerForActivityResult cannot be called once
        // the activity has reached STARTED. Results go to the dialog callback numbered 25.
        resultLauncher = registerForActivityResult(new ResultContract(2), new DialogCallback(this, 25));

        transactionsAdapter = new MultiTypeAdapter(new DiffCallback(18), 14);
        transactionsAdapter.listener = new ItemBinder(6);
        // The adapter holds the transactions field itself, and onResume clears that list before
        // each request.
        transactionsAdapter.setItems(transactions);
        transactionsList.setAdapter(transactionsAdapter);
        transactionsList.setLayoutManager(new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL));
        transactionsList.setItemAnimator(null);

        DecimalFormat format1 = new DecimalFormat("###,###,###,###.######");
        DecimalFormat format2 = new DecimalFormat("###,###,###,###.#");
        DecimalFormat format3 = new DecimalFormat("###,###,###,###");
        String message = getString(R.string.order_fragment_errorMessage);
    }
    @Override
    public final void onResume() {
        super.onResume();

        // loading blocks a second history request; a resume while it is true shows a "previous
        // request" toast instead of reloading.
        if (!loading) {
            loading = true;
            // The list is emptied and the content hidden before the request, so old rows are not
            // shown while the new history loads.
            transactions.clear();
            loadingGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            viewModel.fetchHistory(new TransactionsCallback(this));
        } else {
            AppUtils.showToast(currentActivity, getString(R.string.tv_toast_previous_request), 2);
        }
    }
}
