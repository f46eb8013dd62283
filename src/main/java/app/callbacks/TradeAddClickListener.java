/*
 * Click handler for the screen that adds a VIP trading robot, switching on the event code fixed at
 * construction. Codes 0 to 5 close the screen or open help dialogs; any other code validates the
 * minimum and maximum amounts and sends the add request. The request body is JSON assembled by
 * hand from the session's auth fields, the trade side, both amounts and the activity's price
 * ratio, and is posted through the v4 Retrofit client with an ApiCallback that forwards to a
 * SwitchingCallback bound to the activity.
 */
package app.callbacks;

import android.view.View;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import session.ApiSession;
import app.text.StringHelper;
import AppGlobals.AppUtils;
import app.viewmodel.RequestViewModel;

import java.util.Objects;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class TradeAddClickListener implements View.OnClickListener {
    public final ActivityTradeVIPRobotAdd activity;
    public final int event;

    public TradeAddClickListener(ActivityTradeVIPRobotAdd trader, int event) {
        this.event = event;
        this.activity = trader;
    }

    @Override
    public final void onClick(View view) {
        ActivityTradeVIPRobotAdd activity = this.activity;
        switch (event) {
            case 0:
                activity.finish();
                break;
            case 1:
                AppUtils.buildDialog(activity.currentActivity, activity.getString(R.string.title_activity_trade_vip_robot_add), activity.getString(R.string.text_trade_robot_add_info), null).show();
                break;
            // Buy and sell get mirrored texts: this button explains an increase for buy but a
            // decrease for sell, and case 3 does the reverse. Any side other than exactly "buy",
            // including null, gets the sell texts.
            case 2:
                String title2;
                String message2;
                if (Objects.equals(activity.side, "buy")) {
                    title2 = activity.getString(R.string.text_increase_buy_title);
                    message2 = activity.getString(R.string.text_increase_buy_message);
                } else {
                    title2 = activity.getString(R.string.text_decrease_sell_title);
                    message2 = activity.getString(R.string.text_decrease_sell_message);
                }
                AppUtils.buildDialog(activity.currentActivity, title2, message2, null).show();
                break;
            case 3:
                String title1;
                String message1;
                if (Objects.equals(activity.side, "buy")) {
                    title1 = activity.getString(R.string.text_decrease_buy_title);
                    message1 = activity.getString(R.string.text_decrease_buy_message);
                } else {
                    title1 = activity.getString(R.string.text_increase_sell_title);
                    message1 = activity.getString(R.string.text_increase_sell_message);
                }
                AppUtils.buildDialog(activity.currentActivity, title1, message1, null).show();
                break;
            case 4:
                AppUtils.buildDialog(activity.currentActivity, activity.getString(R.string.text_max_amount), activity.getString(R.string.text_max_amount_message), null).show();
                break;
            case 5:
                AppUtils.buildDialog(activity.currentActivity, activity.getString(R.string.text_cancel_amount), activity.getString(R.string.text_cancel_amount_message), null).show();
                break;
            default:
                // Both fields are parsed through the activity's viewModel7 helper; a value of zero
                // or below stops the request, and the minimum is checked first, so one click shows
                // at most one message.
                double minAmount = activity.viewModel7.w(activity.minAmountField.getText().toString());
                double maxAmount = activity.viewModel7.w(activity.maxAmountField.getText().toString());
                if (minAmount <= 0.0d) {
                    int msg;
                    if (Objects.equals(activity.side, "buy")) {
                        msg = R.string.id_invalid_min_buy;
                    } else {
                        msg = R.string.id_invalid_min_sell;
                    }
                    AppUtils.showMessage(activity.currentActivity, activity.getString(msg), 2);
                } else if (maxAmount <= 0.0d) {
                    int msg;
                    if (Objects.equals(activity.side, "buy")) {
                        msg = R.string.id_invalid_max_buy;
                    } else {
                        msg = R.string.id_invalid_max_sell;
                    }
                    AppUtils.showMessage(activity.currentActivity, activity.getString(msg), 2);
                } else {
                    // Only reached when both amounts are positive.
                    RequestViewModel viewModel5 = activity.viewModel;
                    String side = activity.side;
                    // Taken from the activity, where TradeAmountWatcher keeps it in step with the
                    // price and percent fields.
                    double priceRatio = activity.priceRatio;
                    SwitchingCallback switchingCallback = new SwitchingCallback(activity, 14);
                    // Body shape: an opening brace, then the session's authFields text as-is, then
                    // "side", "minAmount", "maxAmount" and "priceRatio". The doubles go through
                    // StringBuilder.append, so 5 prints as 5.0 and 12000000 as 1.2E7, both valid
                    // JSON numbers.
                    StringBuilder str = new StringBuilder("{");
                    final ApiSession session = viewModel5.session;
                    StringHelper.appendAll(str, (String) session.authFields, "\"side\":\"", side, "\", \"minAmount\":");
                    str.append(minAmount);
                    str.append(", \"maxAmount\":");
                    str.append(maxAmount);
                    str.append(", \"priceRatio\":");
                    str.append(priceRatio);
                    str.append("}");
                    ApiCallback callback = new ApiCallback(19, session, switchingCallback, false);

                    ExchangeApi nonContractApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    MediaType.Companion mediaType = MediaType.Companion;
                    Call callFutures = nonContractApi.addVipWorker(RequestBody.create(str.toString(), mediaType.get("application/json")));
                    try {
                        // enqueue sends the request asynchronously and the outcome arrives through
                        // callback; an exception thrown while enqueueing is only printed and shows
                        // nothing on screen.
                        callFutures.enqueue(callback);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
        }
    }
}
