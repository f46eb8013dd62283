/*
 * Handles clicks on the bank-account screen of ActivityFinancialAccount, with the mode picking the
 * button. Mode 0 finishes only when the activity's back handler returns true, modes 2 and above
 * simply finish, and mode 1 submits the card number. Submission normalises and checks the number,
 * moves the screen from step 1 to step 3, then sends either a create or an edit request. That
 * request goes out as JSON through the v4 Retrofit client, and a FinancialAccountCallback wrapped
 * in an ApiCallback receives the reply.
 */
package app.callbacks;

import android.view.View;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import session.ApiSession;
import app.camera.video.ApiCallback;
import util.StringUtils;
import app.util.JsonHelper;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class FinancialAccountClickListener implements View.OnClickListener {

    public final ActivityFinancialAccount activity;
    public final int mode;

    public FinancialAccountClickListener(ActivityFinancialAccount activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                final ActivityFinancialAccount activity = this.activity;
                // When handleBackPress returns false, the activity stays open and the press is
                // left to that method.
                if (activity.handleBackPress()) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 1: {
                final ActivityFinancialAccount activity = this.activity;
                // The stripped value is written back to the field, so later reads see it. For
                // example, "1234 - 5678 - 9012 - 3456" becomes the 16-character
                // "1234567890123456".
                activity.cardNumber = activity.cardNumber.replace(" - ", "");
                // Only a lower bound is checked, so 17 or more characters or non-digit text pass.
                // A shorter value shows the invalid-data text in bankNameText and stays on step 1.
                if (activity.cardNumber.length() < 16) {
                    activity.bankNameText.setText(R.string.entered_data_is_not_valid);
                    return;
                }
                // The screen switches to step 3 before the request is sent, so the reply is
                // handled on step 3. If enqueue throws, the exception is only printed and the
                // screen stays there.
                BaseActivity.animateIn(activity.step3Layout);
                activity.animateOut(activity.step1Layout);
                activity.step = 3;
                FinancialAccountCallback callback = new FinancialAccountCallback(activity);
                // A null or empty account id creates a new account; otherwise the existing account
                // is edited with the new card number.
                if (activity.accountId == null || activity.accountId.length() <= 0) {
                    String postData = JsonHelper.buildJson(new StringBuilder("{"), (String) activity.viewModel.session.authFields, "\"cardNumber\":\"", activity.cardNumber, "\"}");
                    // Both branches use ApiCallback code 19 with the same
                    // FinancialAccountCallback, so create and edit replies follow one path.
                    ApiCallback apiCallback = new ApiCallback(19, activity.viewModel.session, callback, false);
                    ExchangeApi apiInterface = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = apiInterface.newBankAccount(RequestBody.create(postData, MediaType.Companion.get("application/json")));

                    try {
                        call.enqueue(apiCallback);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                RequestViewModel requestViewModel = activity.viewModel;
                String accountId = activity.accountId;
                String cardNumber = activity.cardNumber;
                StringBuilder builder = new StringBuilder("{");
                ApiSession apiSession = requestViewModel.session;
                // Builds the edit body from the session's auth fields followed by accountId and
                // cardNumber, with each value placed between literal quotes as plain text.
                JsonHelper.appendFields(builder, (String) apiSession.authFields, "\"accountId\":\"", accountId, "\", \"cardNumber\":\"");
                String editData = StringUtils.appendText(builder, cardNumber, "\"}");
                ApiCallback editCallback = new ApiCallback(19, apiSession, callback, false);
                ExchangeApi bidarzApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call editCall = bidarzApi.editBankAccount(RequestBody.create(editData, MediaType.Companion.get("application/json")));

                try {
                    editCall.enqueue(editCallback);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                final ActivityFinancialAccount activity = this.activity;
                activity.finish();
                return;
            }
            default: {
                final ActivityFinancialAccount activity = this.activity;
                activity.finish();
                return;
            }
        }
    }
}
