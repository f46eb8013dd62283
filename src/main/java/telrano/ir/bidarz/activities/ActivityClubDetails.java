/*
 * Shows one club's details and its list of prize offers. onCreate reads score, type, id, title and
 * details from the extras, falling back to defaults, fills the header, and sets up an empty
 * MultiTypeAdapter list. Each onResume clears the list, shows the loading panel, and posts a JSON
 * body with the session's auth fields and the club id to getPrizeOffers; ApiCallback passes the
 * reply to a SwitchingCallback. showDetailsDialog shows one ClubDetailsItem in a dialog with copy,
 * share and close actions.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import dialogs.CustomDialog;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import json.JsonBuilder;

import app.callbacks.ActionClickListener;
import app.callbacks.ActivityDismissListener;
import app.callbacks.BaseActivity;
import app.callbacks.ClubDetailsClickListener;
import app.callbacks.ClubImageCallback;
import callbacks.DismissClickListener;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import actions.ActivityHost;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import models.ClubDetailsItem;

import retrofit2.Call;

public class ActivityClubDetails extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ImageButton backButton;
    public TextView titleText, descriptionText, scoreText, shareText, copyText;
    public a0 formatter;
    public int type;
    public String clubId, title, details;
    public Double score;
    public ViewGroup contentPanel, emptyPanel;
    /**
     * Passed to adapter.setItems in onCreate and cleared at the start of every onResume.
     */
    public ArrayList items;
    @SuppressWarnings("rawtypes")
    public MultiTypeAdapter adapter;
    public ClipboardManager clipboardManager;

    /**
     * Builds and shows a dialog for one prize item; holderDescription fills the description field
     * and is also the text the copy button receives.
     */
    public final void showDetailsDialog(ClubDetailsItem data, String holderDescription) {
        final CustomDialog dialog = AppUtils.createDialog(this, R.layout.layout_dialog_club_details);
        // OutOfMemoryError while setting the placeholder photo is caught and printed, so the
        // dialog still opens without it.
        try {
            ((ImageView) dialog.findViewById(R.id.iv_photo)).setImageResource(R.drawable.ic_defaultimage);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        ImageView icon = dialog.findViewById(R.id.iv_icon);

        // use the cached bitmap when available, otherwise load it
        String image = data.imageUrl;
        Bitmap bitmap;
        // AppUtils.loadBitmap at size 120 is tried first. If the URL is null or that call returns
        // null, viewModel.loadImage is asked for size 100, and ClubImageCallback fills the icon
        // later.
        if (image != null && (bitmap = AppUtils.loadBitmap(120, appContext, image)) != null) {
            icon.setImageBitmap(bitmap);
        } else {
            viewModel.loadImage(image, 100, new ClubImageCallback(this, icon, 0));
        }

        TextView titleText = dialog.findViewById(R.id.tv_prize_title);
        TextView timeText = dialog.findViewById(R.id.tv_time);
        TextView valueText = dialog.findViewById(R.id.tv_redeemed);
        TextView descriptionText = dialog.findViewById(R.id.tv_description);
        TextView clubText = dialog.findViewById(R.id.tv_club);

        titleText.setText(data.title);
        timeText.setText(data.time);
        valueText.setText(formatter.v(data.amount));
        descriptionText.setText(holderDescription);
        clubText.setText(data.subtitle);

        // The copy button is given the description string and the share button the dialog itself;
        // submit_text just dismisses.
        dialog.findViewById(R.id.btn_copy).setOnClickListener(new ActionClickListener(2, this, holderDescription));
        dialog.findViewById(R.id.btn_share).setOnClickListener(new ActionClickListener(3, this, dialog));
        dialog.findViewById(R.id.submit_text).setOnClickListener(new DismissClickListener(dialog, 2));

        // The dismiss listener is set before show(), so every way of closing reaches
        // ActivityDismissListener(this, 2).
        dialog.setOnDismissListener(new ActivityDismissListener(this, 2));

        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_club_prizes);

        titleText = findViewById(R.id.status);
        backButton = findViewById(R.id.btn_back);
        scoreText = findViewById(R.id.points_text);
        shareText = findViewById(R.id.history_text);
        copyText = findViewById(R.id.members_text);
        descriptionText = findViewById(R.id.desc_text);
        contentPanel = findViewById(R.id.loading_panel);
        emptyPanel = findViewById(R.id.empty_panel);
        ImageView bannerView = findViewById(R.id.iv_banner);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        formatter = new a0();
        items = new ArrayList();
        // Defaults used when an extra is missing: type 0, empty id and details, score 0.0, and the
        // "not assigned" title string.
        type = 0;
        clubId = "";
        title = getString(R.string.text_title_not_assigned);
        details = "";
        score = 0.0;

        backButton.setOnClickListener(new ClubDetailsClickListener(this, 0));
        shareText.setOnClickListener(new ClubDetailsClickListener(this, 1));
        copyText.setOnClickListener(new ClubDetailsClickListener(this, 2));

        // The adapter uses DiffCallback(2), type 1 and an ActivityHost(this, 21) listener; a null
        // item animator makes list changes appear without animation.
        RecyclerView recyclerView = findViewById(R.id.rv_main);
        DiffCallback diffCallback = new DiffCallback(2);
        ActivityHost host = new ActivityHost(this, 21);
        @SuppressWarnings("rawtypes")
        MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 1);
        adapter.listener = host;

        this.adapter = adapter;
        adapter.setItems(items);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setItemAnimator(null);

        title = getString(R.string.text_title_not_assigned);

        Bundle bundle = getIntent().getExtras();

        // Each getX call keeps the current field value as its default, so missing keys leave the
        // values set above.
        if (bundle != null) {
            score = bundle.getDouble("extra_score", score);
            type = bundle.getInt("extra_type", type);
            clubId = bundle.getString("extra_id", clubId);
            title = bundle.getString("extra_title", title);
            details = bundle.getString("extra_details", details);
        }

        titleText.setText(title);
        descriptionText.setText(details);
        scoreText.setText(formatter.E(score));
    }

    @Override
    public final void onResume() {
        super.onResume();

        //  API request
        items.clear();
        // The loading panel is shown and the empty panel hidden before every request; nothing in
        // this method changes them again.
        contentPanel.setVisibility(View.VISIBLE);
        emptyPanel.setVisibility(View.GONE);
        String id = clubId;
        SwitchingCallback callback = new SwitchingCallback(this, 5);
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = viewModel.session;
        // The body opens with "{", then the session's auth fields, then the id key; with clubId 42
        // it ends in ` "id":"42"}`.
        String body = JsonBuilder.concat(builder, (String) session.authFields, " \"id\":\"", id, "\"}");
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.getPrizeOffers(RequestBody.create(body, MediaType.Companion.get("application/json")));
        // enqueue runs the call asynchronously. An exception thrown while enqueuing is only
        // printed, and the loading panel stays visible.
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
