/*
 * Sets up a recycler list backed by an empty list, shows the content container and hides the empty
 * one, and then asks the host's view model to fetch stats. The result is delivered to a
 * SwitchingCallback bound to this fragment, so filling the list happens in that callback.
 * copyToClipboard copies text as a plain clip and confirms with a toast, and it does nothing when
 * no clipboard service was obtained.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.SwitchingCallback;
import sellTab.BaseFragment;
import app.ui.holder.DiffCallback;
import app.ui.holder.RowAdapter;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class FinancialTabsFragment extends BaseFragment {
    public ActivityFinancialTabs activity;
    public ClipboardManager clipboard;
    public ViewGroup contentContainer;
    public ViewGroup emptyContainer;
    public RowAdapter adapter;
    /**
     * Reset to false on each setupViews. Nothing in this class reads it.
     */
    public boolean loading;
    public RecyclerView recyclerView;
    public ArrayList items;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.p2p_currencies, container, false);
    }

    @Override
    public final void setupViews(View view) {
        this.loading = false;
        this.activity = (ActivityFinancialTabs) getHostActivity();
        this.contentContainer = view.findViewById(R.id.contentContainer);
        this.emptyContainer = view.findViewById(R.id.emptyContainer);
        // activity comes from casting getHostActivity(), and that cast throws if the host is not
        // ActivityFinancialTabs. When activity is null, clipboard stays null and copyToClipboard
        // becomes a no-op.
        Context ctx = activity;
        if (ctx != null) {
            this.clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        this.recyclerView = view.findViewById(R.id.authPageBanner);
        this.items = new ArrayList<>();
        // Rows are bound through ActivityHolder2, which receives this fragment. The numeric
        // arguments are interpreted by RowAdapter.
        this.adapter = new RowAdapter(
                new DiffCallback(0),
                new ActivityHolder2(this),
                1, 0);
        this.adapter.setItems(this.items);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerView.LayoutManager layoutManager = new CustomLinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, list changes are drawn at once without change animations.
        this.recyclerView.setItemAnimator(null);
        // The content container is shown and the empty one hidden before any data arrives. Any
        // later switch to the empty state happens outside this method.
        this.contentContainer.setVisibility(View.VISIBLE);
        this.emptyContainer.setVisibility(View.GONE);
        RequestViewModel financialTabs = this.activity.viewModel;
        SwitchingCallback switchingCallback = new SwitchingCallback(this, 19);
        // The fetch starts last, so the adapter, list and containers already exist when the
        // callback runs.
        financialTabs.fetchStats(switchingCallback);
    }

    public final void copyToClipboard(String text) {
        if (clipboard != null) {
            // The clip label comes from a string resource. The toast appears only after the clip
            // has been set.
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.chatPageWalletAddressText), text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, R.string.help_Trade_heder_Col11, Toast.LENGTH_SHORT).show();
        }
    }
}
