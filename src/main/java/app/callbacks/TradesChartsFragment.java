/*
 * Trades list screen for one currency pair, taken from the fragment arguments "currency_a" and
 * "currency_b". onViewCreated looks up its views, sets the title from currencyA and wires the buy
 * and sell buttons. It then binds an empty list to a MultiTypeAdapter and asks the view model for
 * data keyed "A-B", with a TradesChartsCallbacks receiving it. onStart also installs a
 * TradesChartsCallbacks as the activity's chartListener, which needs activity already set by
 * onViewCreated.
 */
package app.callbacks;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellTab.BaseFragment;

import app.callback.ItemBinder;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivityTradesCharts;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class TradesChartsFragment extends BaseFragment {

    public ActivityTradesCharts activity;
    public MultiTypeAdapter adapter;
    public String currencyA;
    public String currencyB;
    public TextView leftButton;
    public ViewGroup loadingView;
    public ArrayList items;
    public ViewGroup emptyView;
    public RecyclerView recyclerView;
    public TextView rightButton;
    public TextView titleView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(2131558552, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.chartListener = new TradesChartsCallbacks(this);
    }

    @Override
    public final void onViewCreated(View view) {
        activity = (ActivityTradesCharts) getHostActivity();
        titleView = (TextView) view.findViewById(2131363256);
        leftButton = (TextView) view.findViewById(2131361975);
        rightButton = (TextView) view.findViewById(2131361977);
        emptyView = (ViewGroup) view.findViewById(2131362994);
        loadingView = (ViewGroup) view.findViewById(2131362650);
        recyclerView = (RecyclerView) view.findViewById(2131363021);
        // A fresh list each time the view is created; the adapter below is given this same list.
        this.items = new ArrayList();
        BaseBundle bundle = this.arguments;
        // Without arguments both currencies stay null, the title keeps its layout text and the
        // fetch key becomes "null-null".
        if (bundle != null) {
            currencyA = bundle.getString("currency_a");
            currencyB = bundle.getString("currency_b");
            titleView.setText(String.format(getStringResource(2131886601), currencyA));
        }
        int fontSize = 0;
        // Mode 0 for the left button and 1 for the right, so one listener class can tell them
        // apart.
        leftButton.setOnClickListener(new TradeSideClickListener(this, fontSize));
        rightButton.setOnClickListener(new TradeSideClickListener(this, 1));
        DiffCallback diffCallback = new DiffCallback(28);
        ItemBinder clickHandler = new ItemBinder(17);
        adapter = new MultiTypeAdapter(diffCallback, 23);
        adapter.listener = clickHandler;
        adapter.submitItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
        // The key is the two codes joined with a hyphen; e.g. "X" and "Y" give "X-Y".
        activity.viewModel.fetchById(currencyA + "-" + currencyB, new TradesChartsCallbacks(this));
    }
}
