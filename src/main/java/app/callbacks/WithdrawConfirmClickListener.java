/*
 * Handles clicks on the wallet withdrawal confirmation screen. Mode 1 sends the entered two-factor
 * code with the request number and confirm token to the confirm endpoint, mode 3 asks for the code
 * to be sent again, and any other mode closes the screen. The activity's timerRunning flag blocks
 * a second request while one is pending; WithdrawConfirmResultTask clears the flag when it handles
 * a reply. Replies go to WithdrawResultListener, with 1 for confirm and 0 for resend.
 */
package app.callbacks;

import android.view.View;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;

import json.JsonBuilder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class WithdrawConfirmClickListener implements View.OnClickListener {

    public final ActivityWalletWithdrawConfirm activity;
    public final int mode;

    public WithdrawConfirmClickListener(ActivityWalletWithdrawConfirm activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityWalletWithdrawConfirm activity = this.activity;

        switch (mode) {
            case 0:
            case 2:
            default: {
                activity.finish();
                break;
            }

            case 1: {
                String code = activity.codeInput.getText().toString();

                // An empty wallet address shows a warning and sends nothing, and timerRunning is
                // left unchanged.
                if (activity.walletAddress.length() < 1) {
                    activity.errorView.setText(R.string.wallet_prefix_warning_9_pattern);
                    break;
                }

                // A click while a request is pending is ignored. The flag is set before the body
                // is built, so rapid taps send at most one request.
                if (activity.timerRunning) {
                    break;
                }

                activity.timerRunning = true;

                RequestViewModel viewModel = activity.viewModel;
                String requestNumber = activity.requestNumber;
                String requestToken = activity.requestToken;
                WithdrawResultListener listener = new WithdrawResultListener(activity, 1);

                StringBuilder sb = new StringBuilder("{");
                ApiSession session = viewModel.session;
                // With request number R1, code 123456 and token T1, the text after the auth fields
                // reads "requestNumber":"R1", "twoFaCode":"123456", "confirmToken":"T1"}.
                JsonBuilder.appendFields(sb,
                        (String) session.authFields,
                        "\"requestNumber\":\"",
                        requestNumber,
                        "\", \"twoFaCode\":\"");
                // The entered code is escaped so it stays inside its JSON string value.
                String quotedCode = JSONObject.quote(code);
                // quote returns the escaped text wrapped in double quotes, and substring removes
                // those outer quotes. For example, input a"b becomes a\"b inside the value.
                String body = JsonBuilder.finishFields(sb,
                        quotedCode.substring(1, quotedCode.length() - 1),
                        "\", \"confirmToken\":\"",
                        requestToken,
                        "\"}");

                ApiCallback callback = new ApiCallback(19, session, listener, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call req = api.confirmWalletWithdrawal(RequestBody.create(body, MediaType.Companion.get("application/json")));
                try {
                    req.enqueue(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // The resend body holds only the auth fields and the request number, and the reply
            // goes to WithdrawResultListener with mode 0.
            case 3: {
                if (activity.timerRunning) {
                    break;
                }

                activity.timerRunning = true;

                RequestViewModel viewModel = activity.viewModel;
                String requestNumber = activity.requestNumber;
                WithdrawResultListener listener = new WithdrawResultListener(activity, 0);

                StringBuilder sb = new StringBuilder("{");
                ApiSession session = viewModel.session;
                String body = JsonBuilder.finishFields(sb,
                        (String) session.authFields,
                        "\"requestNumber\":\"",
                        requestNumber,
                        "\"}");

                ApiCallback callback = new ApiCallback(19, session, listener, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call req = api.resendWithdrawalCode(RequestBody.create(body, MediaType.Companion.get("application/json")));
                try {
                    req.enqueue(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
