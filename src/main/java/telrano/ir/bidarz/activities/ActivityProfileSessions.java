/*
 * Lists the account's active sessions in a RecyclerView backed by progressPanel. onCreate binds
 * the views and sets up the adapter, whose item events go to ActionCallback(this, 29). The first
 * onResume clears the list, shows the loading view and posts the session's auth fields to
 * getActiveSession. SwitchingCallback(this, 10) handles the reply, and the loadingPanel flag keeps
 * later resumes from fetching again.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import util.StringUtils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.k_2;

import app.callback.SwitchingCallback;

import app.callbacks.BaseActivity;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import isFavorite.ActionCallback;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

import app.camera.video.ApiCallback;

public class ActivityProfileSessions extends BaseActivity {
    /**
     * Constant 0 that no code in this class reads.
     */
    public static final int TabsController = 0;
    public ImageButton container;
    public RecyclerView limitPanel;
    public MultiViewTypeAdapter stopPanel;
    public TextView marketPricePanel;
    /**
     * Turns true on the first resume and is never reset here, so the session list is fetched once
     * per activity instance.
     */
    public boolean loadingPanel;
    /**
     * List given to the adapter; it is cleared in place before each fetch so the adapter keeps the
     * same reference.
     */
    public ArrayList progressPanel;
    /**
     * Uses the same layout ids as ActivityPicker's progressView and emptyView; this one is shown
     * while loading and the next is hidden.
     */
    public ViewGroup marketPanel;
    public ViewGroup amountPanel;

    public ActivityProfileSessions() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558476);
        this.marketPricePanel = this.findViewById(2131363226);
        this.container = this.findViewById(2131363209);
        this.marketPanel = this.findViewById(2131362994);
        this.amountPanel = this.findViewById(2131362650);
        this.limitPanel = this.findViewById(2131363076);
        this.loadingPanel = false;
        this.progressPanel = new ArrayList();
        this.marketPricePanel.setText(2131887419);
        this.container.setOnClickListener(new k_2(this, 14));
        ItemDiffCallback itemDiffCallback = new ItemDiffCallback(12);
        ActionCallback actionCallback = new ActionCallback(this, 29);
        MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(itemDiffCallback, 7);
        adapter.listener = actionCallback;
        this.stopPanel = adapter;
        this.stopPanel.submitList(this.progressPanel);
        this.limitPanel.setAdapter(this.stopPanel);
        // The layout manager is given the value 1.
        this.limitPanel.setLayoutManager(new CustomLinearLayoutManager(1));
        // Without an item animator, list updates are not animated.
        this.limitPanel.setItemAnimator((RecyclerView.ItemAnimator) null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.loadingPanel) {
            this.loadingPanel = true;
            this.progressPanel.clear();
            this.marketPanel.setVisibility(View.VISIBLE);
            this.amountPanel.setVisibility(View.GONE);
            RequestViewModel viewModel = this.viewModel;
            SwitchingCallback switchingCallback = new SwitchingCallback(this, 10);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            // The body is "{" + authFields + "}", so auth fields F become {F}.
            String json = StringUtils.concat(builder, (String) session.authFields, "}");
            ApiCallback callback = new ApiCallback(19, session, switchingCallback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            retrofit2.Call call = api.getActiveSession(RequestBody.create(json, MediaType.Companion.get("application/json")));
            // enqueue returns at once and the reply reaches the callback later; a failure to
            // enqueue is only printed.
            try {
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
