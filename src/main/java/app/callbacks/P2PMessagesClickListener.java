/*
 * Handles the clicks on the peer chat screen, with the branch chosen by the action code: finish,
 * reload messages, open the peer's profile, send the typed message, toggle block, or toggle mute.
 * The activity's isLoading flag guards the three request branches. Each of them returns early
 * while it is set and sets it before starting a request, and this class never clears it. Sending
 * builds a JSON body by hand and queues it through the v5 Retrofit client. Block and mute go
 * through the view model with a P2PMessagesCallback.
 */
package app.callbacks;

import android.view.View;

import org.json.JSONObject;

import app.camera.video.ApiCallback;

import app.bindings.CallbackDispatcher;

import json.JsonBuilder;

import telrano.ir.bidarz.activities.ActivityP2PMessages;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import session.ApiSession;

import util.StringUtils;

import AppGlobals.AppUtils;

import app.viewmodel.RequestViewModel;

public final class P2PMessagesClickListener implements View.OnClickListener {

    public final ActivityP2PMessages activity;
    public final int action;

    public P2PMessagesClickListener(ActivityP2PMessages activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        ActivityP2PMessages activity = this.activity;
        int defaultFlags;

        int action = this.action;

        switch (action) {

            case 0:

                defaultFlags = ActivityP2PMessages.DEFAULT_FLAGS;
                activity.finish();
                break;

            case 1:

                defaultFlags = ActivityP2PMessages.DEFAULT_FLAGS;
                activity.loadMessages();
                break;

            case 2:

                activity.openProfile(activity.peerId);
                break;

            case 3:

                // Empty input skips to the toast at the end of this case.
                String input = activity.messageInput.getText().toString();

                if (input.length() > 0) {

                    // Non-empty input is dropped silently, with no toast, while a request is
                    // pending or the peer id is empty.
                    if (!activity.isLoading && activity.peerId.length() > 0) {

                        activity.isLoading = true;
                        RequestViewModel viewModel = activity.viewModel;

                        String peerId = activity.peerId;
                        // The dispatcher keeps the activity and the original unescaped text for
                        // use when the response arrives.
                        CallbackDispatcher dispatcher = new CallbackDispatcher(26, activity, input);

                        ApiSession session = viewModel.session;

                        // Escape the message as a JSON string body without the surrounding quotes
                        String escaped = JSONObject.quote(input);
                        // E.g. input say "hi" quotes to "say \"hi\"" and loses its outer quotes to
                        // become say \"hi\".
                        escaped = escaped.substring(1, escaped.length() - 1);

                        StringBuilder builder = new StringBuilder("{");
                        // The message key is opened here and its value plus the closing brace are
                        // appended by the concatenation below.
                        JsonBuilder.appendJson(builder, (String) session.authFields, "\"contactUserId\":\"", peerId,
                                "\", \"message\":\"");

                        String json = StringUtils.concat(builder, escaped, "\"}");

                        // ApiCallback receives the session and the dispatcher, which is handed the
                        // result.
                        ApiCallback callback = new ApiCallback(19, session, dispatcher, false);

                        ExchangeApi api = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);

                        // The hand-built string is sent as an application/json body to sendChat.
                        RequestBody requestBody = RequestBody.create(json, MediaType.Companion.get("application/json"));
                        Call call = api.sendChat(requestBody);

                        try {
                            call.enqueue(callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return;
                }

                AppUtils.showToast(activity.currentActivity, activity.getString(2131887116), 2);
                break;

            case 4:

                if (!activity.isLoading) {

                    activity.isLoading = true;
                    View blockGroup = activity.blockGroup;
                    // Dims the block control to 40% opacity while the request is pending.
                    blockGroup.setAlpha(0.4F);

                    RequestViewModel viewModel = activity.viewModel;

                    String peerId2 = activity.peerId;
                    // Requests the opposite of the current block state.
                    boolean isBlocked = !activity.isBlocked;

                    // Callback code 0 is used for block and 3 for mute, so the response handler
                    // knows which toggle it was.
                    P2PMessagesCallback callback = new P2PMessagesCallback(activity, 0);
                    viewModel.setContactBlocked(peerId2, isBlocked, callback);
                }

                break;

            default:

                if (!activity.isLoading) {

                    activity.isLoading = true;
                    View muteGroup = activity.muteGroup;
                    muteGroup.setAlpha(0.4F);

                    RequestViewModel viewModel = activity.viewModel;

                    String peerId3 = activity.peerId;
                    // Requests the opposite of the current mute state.
                    boolean isMuted = !activity.isMuted;

                    P2PMessagesCallback callback = new P2PMessagesCallback(activity, 3);
                    viewModel.setContactStatus(peerId3, isMuted, callback);
                }

                break;
        }
    }
}
