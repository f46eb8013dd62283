/*
 * Mode 0 closes the VIP support screen; any other mode sends one VIP support request through the
 * v4 Retrofit service, guarded by the activity's isRequesting flag.
 */
package app.callbacks;

import android.view.View;

import telrano.ir.bidarz.activities.ActivitySupportVIP;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.viewmodel.RequestViewModel;
import app.camera.video.ApiCallback;
import session.ApiSession;
import util.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class VipClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivitySupportVIP vip;

    public VipClickListener(ActivitySupportVIP vip, int mode) {
        this.mode = mode;
        this.vip = vip;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {

                ActivitySupportVIP vip = this.vip;

                vip.finish();

                break;
            }
            default: {

                ActivitySupportVIP vip = this.vip;

                // isRequesting is set before sending, so repeated clicks do nothing while it stays
                // true; this listener never clears it.
                if (!vip.isRequesting) {

                    vip.isRequesting = true;

                    RequestViewModel viewModel = vip.viewModel;
                    SupportVipCallback callback = new SupportVipCallback(vip, 1);

                    // wraps the session parameters in braces to form the JSON body
                    StringBuilder builder = new StringBuilder("{");
                    ApiSession session = viewModel.session;
                    // For example, authFields of "a":1 gives the body {"a":1}.
                    String body = StringUtils.appendAll(builder, (String) session.authFields, "}");

                    // The Retrofit callback is an ApiCallback built with code 19, the session and
                    // a SupportVipCallback in mode 1.
                    ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                    ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = service.addVipSupportRequest(RequestBody.create(body, MediaType.Companion.get("application/json")));

                    try {
                        // enqueue runs the request asynchronously; an exception thrown while
                        // enqueuing is only printed.
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            }
        }
    }
}
