/*
 * Shows the order book for one market as two lists, bids and asks, with buy and sell buttons.
 * onViewCreated takes the host activity, reads the currency pair from the arguments, wires the
 * views and gives each list an adapter over a fresh list. It then asks activity.viewModel for the
 * market's data, passing a TradesChartsListener. onResume installs another TradesChartsListener as
 * activity.chartListener, relying on activity having been set in onViewCreated.
 */
package app.callbacks;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;
import androidx.fragment.app.Fragment;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityTradesCharts;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class TradesChartsFragment2 extends sellTab.BaseFragment {
    /**
     * Assigned in onViewCreated and used by onResume.
     */
    public ActivityTradesCharts activity;

    public RecyclerView bidsRecycler;
    public RecyclerView asksRecycler;
    public ViewGroup bidsContainer;
    public ViewGroup asksContainer;
    public TextView buyButton;
    public TextView sellButton;

    public MultiViewTypeAdapter bidsAdapter;
    public MultiViewTypeAdapter asksAdapter;

    /**
     * These backing lists are handed to the adapters through setItems.
     */
    public ArrayList bids;
    public ArrayList asks;
    public String currencyA;
    public String currencyB;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, android.os.Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_activity_trades_charts_2, container, false);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        activity.chartListener = new TradesChartsListener(this);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState){
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (ActivityTradesCharts) getActivity();
        BaseBundle arguments = getArguments();
        // With no arguments, both currencies stay null and the market id below becomes
        // "null-null".
        if (arguments != null) {
            currencyA = arguments.getString("currency_a") ;
            currencyB = arguments.getString("currency_b") ;
        }

        bidsRecycler = view.findViewById(R.id.recycler_bids);
        asksRecycler = view.findViewById(R.id.recycler_asks);
        bidsContainer = view.findViewById(R.id.main_bids_container);
        asksContainer = view.findViewById(R.id.main_asks_container);

        buyButton = view.findViewById(R.id.button_buy);
        sellButton = view.findViewById(R.id.button_sell);

        bids = new ArrayList();
        asks = new ArrayList();
        // Both adapters use ItemDiffCallback(8) and the same value 3 but take different callbacks:
        // MultiCallback3 for bids and CallbackAdapter for asks.
        bidsAdapter = new MultiViewTypeAdapter(new ItemDiffCallback(8), new MultiCallback3(this), 3);
        bidsAdapter.setItems(bids);
        bidsRecycler.setAdapter(bidsAdapter);
        bidsRecycler.setLayoutManager(new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // With the item animator removed, list updates redraw without change animations.
        bidsRecycler.setItemAnimator(null);

        asksAdapter = new MultiViewTypeAdapter(new ItemDiffCallback(8), new CallbackAdapter(this), 3);
        asksAdapter.setItems(asks);
        asksRecycler.setAdapter(asksAdapter);
        asksRecycler.setLayoutManager(new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL));
        asksRecycler.setItemAnimator(null);

        // Both buttons share TradeSideClickListener2, with index 0 for buy and 1 for sell.
        buyButton.setOnClickListener(new TradeSideClickListener2(this, 0));
        sellButton.setOnClickListener(new TradeSideClickListener2(this, 1));

        // For example, currencies BTC and USDT give the market id BTC-USDT.
        String marketID = currencyA + "-" + currencyB;
        activity.viewModel.fetchById(marketID, new TradesChartsListener(this));
    }
}
