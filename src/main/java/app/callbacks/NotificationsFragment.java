/*
 * Shows a paged list of notifications, fetched as news when the type is 2 or as announcements when
 * it is 1. onViewCreated wires the views, the adapter and a ScrollPaginationListener of kind 21,
 * whose branch calls back into loadPage with the next page number. Page 1 is requested on each
 * resume. loading, currentPage, lastPage, items and layoutManager are read by that listener.
 * loadPage sets loading before sending, so scrolling cannot start a second request, and the reply
 * goes to a SwitchingCallback built with this fragment.
 */
package app.callbacks;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.RetrofitClient;
import app.ads.ExchangeApi;
import app.callback.ItemBinder;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import session.ApiSession;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityNotifications;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class NotificationsFragment extends sellTab.BaseFragment {
    public RecyclerView recyclerView;
    public ViewGroup contentView;
    public ViewGroup loadingView;
    public ViewGroup emptyView;
    /**
     * Selects the endpoint in loadPage: 1 for announcements, 2 for news. It is read from the
     * arguments key arg_notification_type and defaults to 1.
     */
    public int notificationType;
    public ActivityNotifications activity;
    /**
     * True while a request is in flight; loadPage returns at once while it is set, and the scroll
     * listener checks it too.
     */
    public boolean loading;
    public int currentPage;
    /**
     * Upper bound for pagination: the scroll listener asks for another page only while currentPage
     * is below it.
     */
    public int lastPage;
    public ArrayList items;
    public MultiTypeAdapter adapter;
    public CustomLinearLayoutManager layoutManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_notifications, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume asks for the first page again; if a request is still in flight, the loading
        // guard makes this call do nothing.
        this.loadPage(1);
    }

    @Override
    public final void onViewCreated(View root) {
        BaseBundle intent = this.args;
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        this.contentView = (ViewGroup) root.findViewById(R.id.recyclerView_containr);
        this.loadingView = (ViewGroup) root.findViewById(R.id.progressBar);
        this.emptyView = (ViewGroup) root.findViewById(R.id.emptyView);
        this.activity = (ActivityNotifications) getHostActivity();
        this.notificationType = 1;
        this.loading = false;
        this.currentPage = 0;
        // With lastPage at 1, the scroll branch's currentPage < lastPage test stays false after
        // page 1 unless lastPage is raised.
        this.lastPage = 1;
        this.items = new ArrayList();
        DiffCallback diff = new DiffCallback(26);
        ItemBinder binder = new ItemBinder(16);
        MultiTypeAdapter multiAdapter = new MultiTypeAdapter(diff, 21);
        multiAdapter.listener = binder;
        this.adapter = multiAdapter;
        multiAdapter.setItems(this.items);
        this.recyclerView.setAdapter(this.adapter);
        CustomLinearLayoutManager lm = new CustomLinearLayoutManager(1);
        this.layoutManager = lm;
        this.recyclerView.setLayoutManager(lm);
        // With no item animator, row changes show at once when pages are cleared and refilled.
        this.recyclerView.setItemAnimator(null);
        // Kind 21 routes scroll events to the NotificationsFragment branch of
        // ScrollPaginationListener.
        this.recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 21));
        // Without an arguments bundle the default type of 1 set above stays in force.
        if (intent != null) {
            this.notificationType = intent.getInt("arg_notification_type", 1);
        }
    }

    public final void loadPage(int page) {
        if (this.loading) return;
        this.loading = true;
        this.currentPage = page;
        this.emptyView.setVisibility(View.GONE);
        // Page 1 is a fresh load: the list is emptied and the content area shown. Later pages keep
        // the existing rows and only show the progress view.
        if (this.currentPage == 1) {
            this.contentView.setVisibility(View.VISIBLE);
            this.items.clear();
        } else {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        RequestViewModel vm = this.activity.viewModel;
        int type = this.notificationType;
        SwitchingCallback cb = new SwitchingCallback(this, 23);
        ApiSession session = vm.session;
        // authFields is spliced in raw before the page key, so it must bring its own separators.
        // For page 3 the body is an opening brace, then authFields, then "page":3 and a closing
        // brace.
        String json = "{" + ((String) session.authFields) + "\"page\":" + page + "}";
        // Only types 2 and 1 send a request; any other value builds the body but sends nothing.
        if (type == 2) {
            ApiCallback apiCb = new ApiCallback(19, session, cb, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getNews(RequestBody.create(json, MediaType.Companion.get("application/json")));
            // enqueue runs the call asynchronously and reports to apiCb; an exception thrown while
            // enqueueing is only printed.
            try {
                call.enqueue(apiCb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            ApiCallback apiCb = new ApiCallback(19, session, cb, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getAnnouncements(RequestBody.create(json, MediaType.Companion.get("application/json")));
            try {
                call.enqueue(apiCb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
