/*
 * Lists the user's support tickets with search and pull-to-refresh. onCreate builds an adapter
 * over ticketItems and wires the back, refresh, new-ticket, swipe and search listeners; onResume
 * calls loadTickets. loadTickets empties the list and shows the loading layout. With search text
 * it hands the query to a DispatchRunnable on TaskRunner; without it, it clears pendingTickets and
 * posts the auth fields to getAllTickets, with the reply going to SupportTicketsCallback. Both
 * paths set loading, and this file resets it only in onCreate.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import util.StringUtils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.DispatchRunnable;
import app.callbacks.EditorActionListener;
import app.callbacks.SupportTicketsCallback;
import app.callbacks.SupportTicketsClickListener;
import app.camera.video.ApiCallback;
import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;
import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tasks.TaskRunner;

import retrofit2.Call;

public class ActivitySupportTickets extends BaseActivity
{
    public static final int defaultFlag = 0;
    /**
     * Cleared only on the server path, so a search run leaves its contents in place.
     */
    public ArrayList pendingTickets;
    public ViewGroup emptyLayout;
    public EditText searchInput;
    public boolean loading;
    public MultiViewTypeAdapter ticketAdapter;
    public ArrayList ticketItems;
    public TextView titleText;
    public SwipeRefreshLayout refreshLayout;
    public ViewGroup loadingLayout;
    public ImageButton backButton;
    public ImageButton newTicketButton;
    public ImageButton refreshButton;
    public RecyclerView ticketList;

    /**
     * Returns at once while loading is true, so overlapping refreshes, searches and resumes start
     * no new work.
     */
    public final void loadTickets()
    {
        if (!this.loading)
        {
            // Emptied before either branch, so both the search path and the server path start from
            // an empty list.
            this.ticketItems.clear();
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            String query = this.searchInput.getText().toString();
            // Non-empty text such as "abc" takes the background search path; an empty field
            // fetches all tickets from the server.
            if (query.length() > 0)
            {
                this.loading = true;
                TaskRunner.getInstance().execute(new DispatchRunnable(23, this, query));
                return;
            }

            this.loading = true;
            this.pendingTickets.clear();
            RequestViewModel viewModel = this.viewModel;
            SupportTicketsCallback callback = new SupportTicketsCallback(this);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            // The body is the auth fields between the opening "{" in the builder and the closing
            // "}".
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getAllTickets(RequestBody.create(StringUtils.appendAndBuild(builder, (String) session.authFields, "}"), MediaType.Companion.get("application/json")));
            try
            {
                // enqueue is asynchronous; the catch covers only exceptions thrown while
                // enqueuing.
                call.enqueue(apiCallback);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558485);
        this.titleText = (TextView)this.findViewById(2131363226);
        this.backButton = (ImageButton)this.findViewById(2131363209);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(2131363158);
        this.searchInput = (EditText)this.findViewById(2131362287);
        this.newTicketButton = (ImageButton)this.findViewById(2131362023);
        this.refreshButton = (ImageButton)this.findViewById(2131361946);
        this.titleText.setText(2131887545);
        this.backButton.setOnClickListener(new SupportTicketsClickListener(this, 0));
        // Must start false so the first onResume is not blocked by the guard in loadTickets.
        this.loading = false;
        this.ticketItems = new ArrayList();
        this.pendingTickets = new ArrayList();
        this.loadingLayout = (ViewGroup)this.findViewById(2131362994);
        this.emptyLayout = (ViewGroup)this.findViewById(2131362650);
        this.ticketList = (RecyclerView)this.findViewById(2131363152);
        MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(new ItemDiffCallback(6), 1);
        // The list adapter, the swipe refresh and the network reply all use SupportTicketsCallback
        // bound to this activity.
        adapter.listener = new SupportTicketsCallback(this);
        this.ticketAdapter = adapter;
        this.ticketAdapter.submitList(this.ticketItems);
        this.ticketList.setAdapter(this.ticketAdapter);
        this.ticketList.setLayoutManager(new CustomLinearLayoutManager(1));
        // A null item animator applies list changes without animation.
        this.ticketList.setItemAnimator(null);
        this.refreshLayout.setOnRefreshListener(new SupportTicketsCallback(this));
        this.refreshButton.setOnClickListener(new SupportTicketsClickListener(this, 1));
        this.newTicketButton.setOnClickListener(new SupportTicketsClickListener(this, 2));
        this.searchInput.setOnEditorActionListener(new EditorActionListener(this, 4));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Reloads on every resume, subject to the loading guard.
        this.loadTickets();
    }
}
