/*
 * Fragment that shows the P2P dashboard list. onViewCreated binds the views, wires the two
 * navigation labels and builds a multi-type adapter over the items list. onResume then starts a
 * dashboard request unless the loading flag shows one is already running. The flag is set before
 * the request is built and is cleared here only when there is no access token; otherwise it stays
 * set in this class.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import sellTab.BaseFragment;
import session.ApiSession;
import app.camera.video.ApiCallback;
import app.text.StringHelper;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class OrdersFragment extends BaseFragment {
    /**
     * True while a dashboard request is in flight; onResume does not start another while it is
     * set.
     */
    public boolean loading;
    public ActivityMainTabs activity;
    /**
     * The list instance handed to the adapter through submitList in onViewCreated.
     */
    public ArrayList items;

    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public TextView leftLabel, rightLabel;
    public ViewGroup emptyContainer, loadingContainer;


    @Override
    public final View onCreateView(LayoutInflater varInflater, ViewGroup varContainer) {
        return varInflater.inflate(2131558533, varContainer, false);
    }

    @Override
    public final void onViewCreated(View varView) {
        this.recyclerView = (RecyclerView) varView.findViewById(2131363019);
        this.emptyContainer = (ViewGroup) varView.findViewById(2131362994);
        this.loadingContainer = (ViewGroup) varView.findViewById(2131362650);
        this.leftLabel = (TextView) varView.findViewById(2131361975);
        this.rightLabel = (TextView) varView.findViewById(2131361977);
        ImageView imgEmpty = (ImageView) varView.findViewById(2131362496);

        // getActivity is cast to ActivityMainTabs, so hosting this fragment in any other activity
        // throws ClassCastException here.
        this.activity = (ActivityMainTabs) getActivity();
        this.loading = false;
        this.items = new ArrayList();
        // Both labels use the same listener class, and the 0 or 1 selects which navigation each
        // one performs.
        this.leftLabel.setOnClickListener(new P2PNavigationClickListener(this, 0));
        this.rightLabel.setOnClickListener(new P2PNavigationClickListener(this, 1));

        DiffCallback callback = new DiffCallback(22);
        MultiCallback3 listener = new MultiCallback3(this);
        this.adapter = new MultiTypeAdapter(callback, 18);
        this.adapter.listener = listener;
        this.adapter.submitList(this.items);
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
        // A null item animator turns off RecyclerView's default add, remove and change animations,
        // so rows redraw in place.
        this.recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.loading) {
            this.loading = true;
            this.loadingContainer.setVisibility(View.GONE);
            RequestViewModel viewModel = this.activity.viewModel;
            SwitchingCallback switchingCallback = new SwitchingCallback(this, 21);
            // The session payload is wrapped in braces and sent as the JSON body
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            // The body is "{" + session.authFields + "}", so authFields must hold the inside of a
            // JSON object for the body to be valid JSON.
            String body = StringHelper.concat(builder, (String) session.authFields, "}");
            ApiCallback apiCallback = new ApiCallback(19, session, switchingCallback, false);
            // Without an access token no request is made, and loading is cleared so the next
            // onResume can try again.
            if (!"".equals(RetrofitClient.accessToken)) {
                ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = service.getP2pDashboard(RequestBody.create(body, MediaType.Companion.get("application/json")));
                try {
                    // enqueue runs the call asynchronously; apiCallback receives the response or
                    // the failure.
                    call.enqueue(apiCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.loading = false;
            }
        }
    }

}
