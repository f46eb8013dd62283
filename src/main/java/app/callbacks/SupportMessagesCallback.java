/*
 * Callback for the support messages screen that serves as a refresh listener, a boolean callback
 * and a network response callback. A true boolean result starts a ticket-initialization request
 * whose reply goes to a new instance in mode 3; a false result closes the screen. Network
 * responses are posted to the UI thread as SupportMessagesTask variant 1 for mode 2, variant 0 for
 * mode 3, and otherwise as FinancialTabsUiTask variant 10.
 */
package app.callbacks;

import app.camera.video.ApiCallback;
import session.ApiSession;
import app.network.ResponseCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.text.BuilderUtils;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivitySupportMessages;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class SupportMessagesCallback implements app.refresh.RefreshListener, BooleanCallback, ResponseCallback {
    public final int mode;
    public final ActivitySupportMessages activity;

    public SupportMessagesCallback(ActivitySupportMessages activitySupportMessages, int i) {
        this.mode = i;
        this.activity = activitySupportMessages;
    }

    @Override
    public void onRefreshDone() {
        ActivitySupportMessages activity = this.activity;
        activity.loadMessages();
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResult(boolean granted) {
        ActivitySupportMessages activity = this.activity;
        if (granted) {
            RequestViewModel requestViewModel = activity.viewModel;
            // The reply is routed through ApiCallback to this new mode-3 instance, so it arrives
            // in onResult and becomes SupportMessagesTask variant 0.
            SupportMessagesCallback callback = new SupportMessagesCallback(activity, 3);
            StringBuilder sb = new StringBuilder("{");
            ApiSession apiSession = requestViewModel.session;
            // The request body is "{" followed by the session's authFields text and "}", with
            // nothing else added.
            String body = BuilderUtils.appendAndBuild(sb, (String) apiSession.authFields, "}");
            ApiCallback apiCallback = new ApiCallback(19, apiSession, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.initTicket(RequestBody.create(body, MediaType.Companion.get("application/json")));
            // Only exceptions thrown by enqueue itself are caught and logged, and the screen stays
            // open.
            try {
                call.enqueue(apiCallback);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void onResult(String name, String errorMessage, String data, boolean success) {
        int i = this.mode;
        ActivitySupportMessages activitySupportMessages = this.activity;
        switch (i) {
            case 2:
                activitySupportMessages.runOnUiThread(new SupportMessagesTask(activitySupportMessages, success, name, errorMessage, data, 1));
                return;
            case 3:
                activitySupportMessages.runOnUiThread(new SupportMessagesTask(activitySupportMessages, success, name, errorMessage, data, 0));
                return;
            default:
                activitySupportMessages.runOnUiThread(new FinancialTabsUiTask(activitySupportMessages, success, name, errorMessage, 10));
                return;
        }
    }
}
