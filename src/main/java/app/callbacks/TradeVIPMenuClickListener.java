/*
 * Handles clicks for many buttons on ActivityTradeVIPMain, and the action fixed at construction
 * decides what a click does. Most actions start another screen, some passing "USDT" or the current
 * amount as an extra. Action 0 closes the screen, action 4 shows a help dialog and action 6 opens
 * the group link through a chooser. Action 2 sends the current price to the set-tether-price
 * endpoint, and its result returns through TradeVIPCallbacks in mode 1.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.viewmodel.RequestViewModel;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import AppGlobals.AppUtils;
import session.ApiSession;
import app.network.ResponseCallback;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialDeposit;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;
import telrano.ir.bidarz.activities.ActivityTradeVIPHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd;
import telrano.ir.bidarz.activities.ActivityWalletDeposit;
import telrano.ir.bidarz.activities.ActivityWalletDetails;
import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class TradeVIPMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 are listed cases. Every other value, including negatives, falls through to
     * the transactions screen.
     */
    public final int action;
    public final ActivityTradeVIPMain activity;

    public TradeVIPMenuClickListener(ActivityTradeVIPMain activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityTradeVIPMain activityTradeVIPMain = this.activity;
        switch (action) {
            case 0:
                activityTradeVIPMain.finish();
                return;
            case 1:
                Intent intent2 = new Intent(activityTradeVIPMain, (Class<?>) ActivityWalletDetails.class);
                intent2.putExtra("wallet_currency", "USDT");
                activityTradeVIPMain.startActivity(intent2);
                return;
            case 2:
                // This guard blocks a second price request while loading is true. Nothing in this
                // class clears the flag, so if it is never reset, later clicks of this action
                // return immediately.
                if (activityTradeVIPMain.loading) {
                    return;
                }
                activityTradeVIPMain.loading = true;
                // The badge is hidden as the request starts.
                activityTradeVIPMain.badgeView.setVisibility(View.GONE);
                RequestViewModel requestViewModel = activityTradeVIPMain.viewModel;
                double d = activityTradeVIPMain.price;
                ResponseCallback responseCallback = new TradeVIPCallbacks(activityTradeVIPMain, 1);
                ApiSession session = requestViewModel.session;
                // For example, a price of 58000.0 yields "{" followed by the auth text and then
                // "price":58000.0 and "}". The auth text must therefore end with a member
                // separator, and Java's double formatting, such as 1.0E7, is still valid JSON.
                String str = "{" + (String) session.authFields + "\"price\":" + d + "}";
                // The response goes to TradeVIPCallbacks mode 1, which posts FinancialTabsUiTask
                // code 11 on the UI thread.
                ApiCallback apiCallback = new ApiCallback(19, session, responseCallback, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = api.setTetherPrice(RequestBody.create(str, MediaType.Companion.get("application/json")));
                try {
                    // If enqueue throws, the exception is only printed and loading stays true, so
                    // the button stays blocked.
                    call.enqueue(apiCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                activityTradeVIPMain.startActivity(new Intent(activityTradeVIPMain, (Class<?>) ActivityTradeVIPHistory.class));
                return;
            case 4:
                // The help dialog is built against currentActivity with a title and body from
                // string resources and a null final argument.
                AppUtils.buildDialog(activityTradeVIPMain.currentActivity, activityTradeVIPMain.getString(R.string.financial_reportCalculationPageTitle), activityTradeVIPMain.getString(R.string.financial_reportCalculationHelp), null).show();
                return;
            case 5:
                Intent intent5 = new Intent(activityTradeVIPMain, (Class<?>) ActivityTradeVIPRobotAdd.class);
                // The screen's current amount is passed along as the robot's base price.
                intent5.putExtra("extra_base_price", activityTradeVIPMain.amount);
                activityTradeVIPMain.startActivity(intent5);
                return;
            case 6:
                // The group address comes from a string resource and is opened through the
                // activity's chooser helper.
                activityTradeVIPMain.openUriChooser(Uri.parse(activityTradeVIPMain.getString(R.string.telegramGroupAddress)));
                return;
            case 7:
                activityTradeVIPMain.startActivity(new Intent(activityTradeVIPMain, (Class<?>) ActivityFinancialDeposit.class));
                return;
            case 8:
                Intent intent6 = new Intent(activityTradeVIPMain, (Class<?>) ActivityWalletDeposit.class);
                intent6.putExtra("extra_currency", "USDT");
                activityTradeVIPMain.startActivity(intent6);
                return;
            case 9:
                activityTradeVIPMain.startActivity(new Intent(activityTradeVIPMain, (Class<?>) ActivityFinancialCompensate.class));
                return;
            case 10:
                Intent intent7 = new Intent(activityTradeVIPMain, (Class<?>) ActivityWalletWithdraw.class);
                intent7.putExtra("extra_currency", "USDT");
                activityTradeVIPMain.startActivity(intent7);
                return;
            default:
                // The default case covers action 11 and any value outside 0 to 10.
                activityTradeVIPMain.startActivity(new Intent(activityTradeVIPMain, (Class<?>) ActivityFinancialTransactions.class));
                return;
        }
    }
}
