/*
 * Shows a chat with one peer, whose id and username come from the "extra_peer_id" and
 * "extra_peer_user" extras. onCreate hides the content, wires the header, send, block and mute
 * listeners by integer code, and sets the list to stack from the bottom. Each onResume calls
 * loadMessages, which skips if a load is already running. Otherwise it clears the list and
 * enqueues a findChat request whose JSON body is the session's auth fields plus the contact id,
 * and the reply goes to a P2PMessagesCallback with code 2. updateUi turns the isBlocked and
 * isMuted flags into label text and input state.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.timepicker.e_2;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.P2PMessagesClickListener;
import app.callbacks.P2PMessagesCallback;

import app.ui.holder.DiffCallback;
import app.ui.holder.RowAdapter;

import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import json.JsonBuilder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import holders.ActivityHolder;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityP2PMessages extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public ClipboardManager clipboardManager;
    public TextView titleView;
    public ImageButton backButton;
    public ImageButton callButton;
    public ImageButton infoButton;
    public ViewGroup loadingView;
    public ViewGroup emptyView;
    public ViewGroup contentContainer;
    public ViewGroup blockGroup;
    public ViewGroup muteGroup;
    public EditText messageInput;
    public ImageView sendIcon;
    public ImageView attachIcon;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView messagesList;
    public RowAdapter messagesAdapter;
    public ArrayList messages;
    public boolean isLoading;
    public boolean isBlocked;
    public boolean isMuted;
    public String peerId;
    public String peerUser;

    /**
     * Reveals the container hidden in onCreate and sets the mute label from isMuted. A blocked
     * peer hides the send icon, disables the input and swaps its hint. Both branches set every one
     * of these views, so the method can be called again whenever the flags change.
     */
    public final void updateUi() {
        contentContainer.setVisibility(View.VISIBLE);
        ((TextView) muteGroup.findViewById(2131363301)).setText(isMuted ? R.string.unmute_notifications : R.string.mute_notifications);
        if (isBlocked) {
            ((TextView) blockGroup.findViewById(2131363300)).setText(R.string.unblock_dash_user);
            sendIcon.setVisibility(View.GONE);
            messageInput.setEnabled(false);
            messageInput.setHint(R.string.p2p_message_blocked_user_placeholder);
        } else {
            ((TextView) blockGroup.findViewById(2131363300)).setText(R.string.block_dash_user);
            sendIcon.setVisibility(View.VISIBLE);
            messageInput.setEnabled(true);
            messageInput.setHint(R.string.p2p_message_placeholder);
        }
    }

    public final void loadMessages() {
        // A load is skipped while one is in flight or while callButton's tag is "busy". Writing
        // "busy".equals means a null tag simply does not match. In this file only onCreate sets
        // isLoading back to false, so later loads depend on something else clearing it.
        if (isLoading || "busy".equals(callButton.getTag())) {
            return;
        }
        isLoading = true;
        runOnUiThread(new e_2(this, 19));
        // The old messages are cleared before the request goes out, so they do not stay on screen
        // beside the loading view.
        messages.clear();
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        RequestViewModel requestViewModel = this.viewModel;
        String contactId = this.peerId;
        P2PMessagesCallback callback = new P2PMessagesCallback(this, 2);
        // The session's fields open the JSON body, the contact id closes it
        StringBuilder builder = new StringBuilder("{");
        ApiSession apiSession = requestViewModel.session;
        // The contact id is escaped first, so a quote or backslash in it cannot end the JSON
        // string early.
        String body = JsonBuilder.buildString(builder, (String) apiSession.authFields, "\"contactUserId\":\"", escapeJson(contactId), "\"}");
        ApiCallback apiCallback = new ApiCallback(19, apiSession, callback, false);
        ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = service.findChat(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            // enqueue runs the call asynchronously, so this catch covers only errors thrown while
            // queuing. Network and response failures reach apiCallback.
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.quote wraps the value in quotes and escapes it, and the substring drops the outer
     * pair. For example, ab"c becomes "ab\"c" and is returned as ab\"c, while "" becomes a
     * two-quote string and comes back as "".
     */
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * The content container stays hidden until updateUi shows it. The peer fields default to "",
     * so without extras the title is empty and the request sends an empty contact id.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_messages2);
        titleView = findViewById(R.id.headerTitle);
        backButton = findViewById(R.id.header_back);
        callButton = findViewById(R.id.header_submit);
        infoButton = findViewById(R.id.header_save);
        loadingView = findViewById(R.id.p2pLoadingView);
        emptyView = findViewById(R.id.p2pEmptyView);
        messagesList = findViewById(R.id.p2pCallMessagesRecyclerList);
        contentContainer = findViewById(R.id.p2pCallMessagesContent);
        ViewGroup infoGroup = findViewById(R.id.p2pCallMessages_ReportUser);
        blockGroup = findViewById(R.id.p2pCallMessages_blockUser);
        muteGroup = findViewById(R.id.p2pCallMessages_noticeUser);
        sendIcon = findViewById(R.id.p2pCallMessages_messageSend);
        attachIcon = findViewById(R.id.p2pCallMessages_addFile);
        messageInput = findViewById(R.id.p2pCallMessages_messageInputTxt);
        refreshLayout = findViewById(R.id.p2pSwipeRefresher);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        backButton.setOnClickListener(new P2PMessagesClickListener(this, 0));
        contentContainer.setVisibility(View.GONE);
        callButton.setImageResource(R.drawable.ic_email);
        callButton.setVisibility(View.VISIBLE);
        // The header, send, block and mute clicks share P2PMessagesClickListener, told apart by
        // the codes 0 to 5.
        callButton.setOnClickListener(new P2PMessagesClickListener(this, 1));
        infoButton.setImageResource(R.drawable.ic_doc_report);
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setOnClickListener(new P2PMessagesClickListener(this, 2));
        isLoading = false;
        isBlocked = false;
        isMuted = false;
        peerId = "";
        peerUser = "";
        messages = new ArrayList();
        attachIcon.setVisibility(View.GONE);
        messagesAdapter = new RowAdapter(new DiffCallback(25), new ActivityHolder(this, 29), 2, 4);
        messagesAdapter.submitList(messages);
        messagesList.setAdapter(messagesAdapter);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(1);
        // The list fills from the bottom, so a short chat sits just above the input rather than at
        // the top.
        layoutManager.setStackFromEnd(true);
        messagesList.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new P2PMessagesCallback(this, 1));
        sendIcon.setOnClickListener(new P2PMessagesClickListener(this, 3));
        blockGroup.setOnClickListener(new P2PMessagesClickListener(this, 4));
        muteGroup.setOnClickListener(new P2PMessagesClickListener(this, 5));
        Bundle extras = getIntent().getExtras();
        getIntent().getIntExtra("", 1);
        if (extras != null) {
            peerId = extras.getString("extra_peer_id", peerId);
            peerUser = extras.getString("extra_peer_user", peerUser);
        }
        titleView.setText(peerUser);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The chat reloads on every resume, subject to the guard in loadMessages.
        loadMessages();
    }
}
