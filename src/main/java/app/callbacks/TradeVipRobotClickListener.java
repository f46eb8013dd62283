/*
 * Index 0 closes the VIP robot details screen. Any other index sends a delete request for
 * details.robotId to the v4 API through Retrofit, and the result is routed to a
 * TradeDetailsListener built with code 2.
 */
package app.callbacks;

import android.view.View;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;
import session.ApiSession;
import app.viewmodel.RequestViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class TradeVipRobotClickListener implements View.OnClickListener {
    public final ActivityTradeVIPRobotDetails details;
    public final int index;

    public TradeVipRobotClickListener(ActivityTradeVIPRobotDetails details, int index) {
        this.details = details;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                details.finish();
                break;
            default:
                // The loading flag is set before the request, so further taps do nothing while it
                // is true; this listener does not clear it.
                if (!details.loading) {
                    details.loading = true;
                    RequestViewModel viewModel = details.viewModel;
                    int robotId = details.robotId;
                    TradeDetailsListener listener = new TradeDetailsListener(details, 2);
                    ApiSession session = viewModel.session;
                    // JSON body: the session fields followed by the robot id
                    String body = "{" + session.authFields + "\"id\":" + robotId + "}";
                    // The callback carries request code 19 together with the session and the
                    // listener.
                    ApiCallback callback = new ApiCallback(19, session, listener, false);
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = api.deleteVipWorker(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        // enqueue runs the call asynchronously and reports to callback. Exceptions
                        // thrown while enqueuing are only printed.
                        call.enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
