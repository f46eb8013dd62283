/*
 * Fragment on the main tabbed screen that lists market items and requests the OTC dashboard from
 * the server on its first resume. onViewCreated binds the views, creates an empty item list for a
 * MultiTypeAdapter, and wires the two tab labels to OtcNavigationListener modes 0 and 1. onResume
 * then builds a JSON body from the session's auth fields and enqueues the request. The response
 * goes to an ApiCallback wrapping a SwitchingCallback for this fragment; this class itself has no
 * response-handling code.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;
import sellTab.BaseFragment;
import session.ApiSession;
import text.Strings;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class MarketListFragment extends BaseFragment {
    public MultiTypeAdapter listAdapter;
    public RecyclerView recyclerView;
    /**
     * Created empty in onViewCreated and passed to the adapter through setItems.
     */
    public ArrayList items;
    public ViewGroup contentView;
    public ViewGroup footerView;
    /**
     * Reset to false in onViewCreated and set true on the first onResume, so the request runs once
     * per created view rather than on every resume.
     */
    public boolean loaded;
    public ActivityMainTabs hostActivity;
    public TextView firstTab;
    public TextView secondTab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558532, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is requested only once, on the first resume.
        if (!this.loaded) {
            this.loaded = true;
            // The footer is hidden before the request is built, whether or not a request is
            // actually sent.
            this.footerView.setVisibility(View.GONE);
            RequestViewModel requestViewModel = this.hostActivity.viewModel;
            SwitchingCallback callback = new SwitchingCallback(this, 20);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = requestViewModel.session;
            // The body is the session's auth fields wrapped in braces; example: auth fields "a":1
            // give the body {"a":1}.
            String body = Strings.concat(builder, (String) session.authFields, "}");
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            // No request is sent while the access token is empty, yet loaded is already true, so
            // later resumes of the same view do not retry.
            if (!"".equals(RetrofitClient.accessToken)) {
                ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = service.getOtcDashboard(RequestBody.create(body, MediaType.Companion.get("application/json")));
                // Exceptions thrown by enqueue itself are printed and ignored; the outcome of a
                // sent request is reported to apiCallback.
                try {
                    call.enqueue(apiCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(2131363018);
        this.contentView = (ViewGroup) view.findViewById(2131362994);
        this.footerView = (ViewGroup) view.findViewById(2131362650);
        this.firstTab = (TextView) view.findViewById(2131361975);
        this.secondTab = (TextView) view.findViewById(2131361977);
        ImageView imageView = (ImageView) view.findViewById(2131362496);
        // requireContext throws if the fragment is not attached, and the cast requires the host to
        // be ActivityMainTabs.
        this.hostActivity = (ActivityMainTabs) requireContext();
        this.loaded = false;
        this.items = new ArrayList<>();
        this.firstTab.setOnClickListener(new OtcNavigationListener(this, 0));
        this.secondTab.setOnClickListener(new OtcNavigationListener(this, 1));

        DiffCallback diffCallback = new DiffCallback(21);
        ItemClickHandler clickHandler = new ItemClickHandler(this, 6);
        MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 17);
        adapter.listener = clickHandler;
        this.listAdapter = adapter;
        // The adapter is given the list before the RecyclerView gets it, so the first layout
        // already has an adapter.
        adapter.setItems(this.items);
        this.recyclerView.setAdapter(listAdapter);
        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
        // A null item animator turns off change animations, so row updates appear at once.
        this.recyclerView.setItemAnimator(null);
    }
}
