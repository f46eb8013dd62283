/*
 * Fragment showing a refreshable list of financial rows. onViewCreated binds the views, hands a
 * shared items list to a RowAdapter and starts the first load; loadItems clears that list, swaps
 * the content for a loading panel and asks the activity's view model to fetch, with
 * FinancialRefreshListener taking the reply and also handling pull-to-refresh.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sellTab.BaseFragment;
import app.ui.holder.DiffCallback;
import app.ui.holder.RowAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class FinancialTabFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ActivityFinancialTabs activity;
    public ViewGroup loadingView;
    public ViewGroup contentView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * While true, loadItems returns without doing anything.
     */
    public boolean loading;
    public RowAdapter adapter;
    /**
     * Submitted to the adapter once and later cleared in place by loadItems rather than replaced.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_refreshable_recyclerview, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        // Views are resolved here, so loadItems must not run before onViewCreated has set
        // loadingView, contentView and activity.
        this.activity = (ActivityFinancialTabs) this.getActivity();
        this.loadingView = view.findViewById(R.id.loadingPanel);
        this.contentView = view.findViewById(R.id.content_layout);
        this.recyclerView = view.findViewById(R.id.recyclerview);
        this.refreshLayout = view.findViewById(R.id.swiperefresh);
        this.loading = false;
        this.refreshLayout.setOnRefreshListener(new FinancialRefreshListener(this));
        this.adapter = new RowAdapter(new DiffCallback(17), new c0_2(), 1, 3);
        this.adapter.submitList(this.items);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
        this.recyclerView.setItemAnimator(null);
        this.loadItems();
    }

    public final void loadItems() {
        // A second call during a fetch, such as a pull-to-refresh, neither clears the list nor
        // issues another request.
        if (!this.loading) {
            this.loading = true;
            this.items.clear();
            this.loadingView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.GONE);
            FinancialRefreshListener listener = new FinancialRefreshListener(this);
            this.activity.viewModel.fetchFinancialList(listener);
        }
    }
}
