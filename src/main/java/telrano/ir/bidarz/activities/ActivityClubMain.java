/*
 * Shows the club's main screen: a header with a score label, links to history and members, and a
 * list of prize categories. onCreate finds the views, attaches ClubMainClickListener instances
 * with indexes 0 to 2, and binds an empty MultiTypeAdapter. Each onResume clears the list, shows
 * the loading panel, and posts the session's auth fields as JSON to getPrizeCategories;
 * ApiCallback passes the reply to SwitchingCallback(this, 6).
 */
package telrano.ir.bidarz.activities;

import util.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SwitchingCallback;
import app.callbacks.BaseActivity;
import app.callbacks.ClubMainClickListener;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import holders.ActivityHolder;

public class ActivityClubMain extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ImageButton backButton;
    public TextView titleText, scoreLabel, historyLink, membersLink;
    public a0 formatter;
    public ViewGroup contentPanel, emptyPanel;
    public ArrayList items;
    public MultiTypeAdapter adapter;
    /**
     * Starts at 0.0 and is not read from the extras in this class.
     */
    public Double score;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_club_main);

        titleText = findViewById(R.id.status);
        backButton = findViewById(R.id.btn_back);
        scoreLabel = findViewById(R.id.points_text);
        historyLink = findViewById(R.id.history_text);
        membersLink = findViewById(R.id.members_text);
        contentPanel = findViewById(R.id.loading_panel);
        emptyPanel = findViewById(R.id.empty_panel);

        formatter = new a0();
        items = new ArrayList();
        score = 0.0;

        titleText.setText(R.string.text_title_club);

        // Indexes: 0 for the back button, 1 for the history link, 2 for the members link.
        backButton.setOnClickListener(new ClubMainClickListener(this, 0));
        historyLink.setOnClickListener(new ClubMainClickListener(this, 1));
        membersLink.setOnClickListener(new ClubMainClickListener(this, 2));

        RecyclerView recyclerView = findViewById(R.id.rv_main);
        DiffCallback diffCallback = new DiffCallback(4);
        // The listener is ActivityHolder(this, 22), and the adapter is built with DiffCallback(4)
        // and type 3.
        ActivityHolder holder = new ActivityHolder(this, 22);
        @SuppressWarnings({"rawtypes", "unchecked"}) MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 3);
        adapter.listener = holder;

        this.adapter = adapter;
        // The items list is handed to the adapter here and cleared on every resume.
        adapter.setItems(items);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(RecyclerView.VERTICAL));
        // A null item animator shows list changes without animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        //  API request
        items.clear();
        // The loading panel is shown and the empty panel hidden before the request; this method
        // does not change them afterwards.
        contentPanel.setVisibility(View.VISIBLE);
        emptyPanel.setVisibility(View.GONE);
        SwitchingCallback callback = new SwitchingCallback(this, 6);
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = viewModel.session;
        // The body is just the auth fields wrapped in braces, with no other keys.
        String body = StringUtils.concat(builder, (String) session.authFields, "}");
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.getPrizeCategories(RequestBody.create(body, MediaType.Companion.get("application/json")));
        // enqueue runs asynchronously; an exception thrown while enqueuing is only printed, and
        // the loading panel stays visible.
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
