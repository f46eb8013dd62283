/*
 * Handles every click on the wallet details screen and its dialogs, with action choosing the
 * behavior. Three actions send JSON POSTs through the v4 Retrofit ExchangeApi; each gets an
 * ApiCallback wrapping a WalletDetailsCallbacks whose mode identifies the reply. Actions 5 to 7
 * start the deposit, withdraw and stake screens. Action 8 and the default build dialogs and wire
 * their buttons to new instances of this class: 0 and 1 for the hash dialog, 2 and 3 for the
 * small-assets dialog. details.dialogHelper holds the one current dialog, and isLoading blocks a
 * second small-assets request while it is set.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import session.ApiSession;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletDeposit;
import telrano.ir.bidarz.activities.ActivityWalletDetails;
import telrano.ir.bidarz.activities.ActivityWalletStake;
import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class WalletDetailsClickListener implements View.OnClickListener {
    public final ActivityWalletDetails details;
    public final int action;

    public WalletDetailsClickListener(ActivityWalletDetails details, int mode) {
        action = mode;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // The hash comes from the open dialog's field. If it is empty, a toast is shown
                // and no request is sent; the dialog is dismissed either way.
                String hash = ((EditText) details.dialogHelper.findViewById(R.id.hash)).getText().toString();
                if (hash.isEmpty())
                    AppUtils.showToast(details.currentActivity, details.getString(R.string.error_empty_hash), 1);
                else {
                    // These parse outside the try, so coinId and walletType must be decimal
                    // integers, or onClick throws.
                    int coinId = Integer.parseInt(details.coinId),
                    networkId = Integer.parseInt(details.walletType);
                    RequestViewModel viewModel = details.viewModel;
                    WalletDetailsCallbacks callbacks = new WalletDetailsCallbacks(details, 4);
                    // authFields is pasted right after the brace, so it must be empty or end with
                    // a comma for the body to be valid JSON. The hash goes through
                    // JSONObject.quote, so quotes and backslashes are escaped: a"b becomes "a\"b".
                    ApiSession session = viewModel.session;
                    // JSON body: the session's own fields followed by the request parameters
                    String body = "{" + (String) session.authFields + "\"coinId\":" + coinId + ", \"networkId\":" + networkId
                            + ", \"hash\":" + JSONObject.quote(hash) + "}";
                    ApiCallback callback = new ApiCallback(19, session, callbacks, false);
                    ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = service.checkWalletHash(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        // enqueue is asynchronous, and the reply reaches WalletDetailsCallbacks in
                        // mode 4. Only an exception thrown by enqueue itself is caught here, and
                        // it is only printed.
                        call.enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog closes right after the request is queued, without waiting for the
                // reply.
                details.dialogHelper.dismiss();
            }
            break;
            case 1:
                details.dialogHelper.dismiss();
                break;
            case 2:
                // Confirms the small-assets request, using walletStatus as the requestId, with the
                // reply going to mode 5. The default branch sets isLoading when it opens this
                // dialog, so while that flag is still set, OK only dismisses.
                if (!details.isLoading) {
                    details.isLoading = true;
                    RequestViewModel viewModel = details.viewModel;
                    String requestId = details.walletStatus;
                    WalletDetailsCallbacks callbacks = new WalletDetailsCallbacks(details, 5);
                    ApiSession session = viewModel.session;
                    String body = "{" + (String) session.authFields + "\"requestId\":\"" + requestId + "\"}";
                    ApiCallback callback = new ApiCallback(19, session, callbacks, false);
                    ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = service.confirmSmallAssets(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        call.enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed whether or not a request was sent.
                details.dialogHelper.dismiss();
                break;
            case 3:
                details.dialogHelper.dismiss();
                break;
            case 4:
                details.finish();
                break;
            case 5: {
                // The deposit screen gets the coin id under "wallet_coin_id", while the withdraw
                // screen below gets it under "extra_coin_id".
                Intent depositNavigator = new Intent(details, ActivityWalletDeposit.class);
                depositNavigator.putExtra("extra_currency", details.currency);
                depositNavigator.putExtra("wallet_coin_id", details.coinId);
                details.startActivity(depositNavigator);
            }
            break;
            case 6: {
                Intent withdrawNavigator = new Intent(details, ActivityWalletWithdraw.class);
                withdrawNavigator.putExtra("extra_currency", details.currency);
                withdrawNavigator.putExtra("extra_coin_id", details.coinId);
                details.startActivity(withdrawNavigator);
            }
            break;
            case 7: {
                // The stake screen uses coin_* keys, so currency travels as "coin_symbol" here
                // instead of "extra_currency".
                Intent Stake = new Intent(details, ActivityWalletStake.class);
                Stake.putExtra("coin_id", details.coinId);
                Stake.putExtra("coin_symbol", details.currency);
                Stake.putExtra("coin_name", details.walletAddress);
                Stake.putExtra("coin_balance", details.minValue);
                Stake.putExtra("coin_worth", details.maxValue);
                details.startActivity(Stake);
            }
            break;
            case 8: {
                // Any dialog still showing is closed before dialogHelper is replaced, so it is not
                // left open without a reference.
                if (details.dialogHelper != null && details.dialogHelper.isShowing())
                    details.dialogHelper.dismiss();
                details.dialogHelper = AppUtils.showDialog(details.currentActivity, R.layout.dialog_show_hash);
                // The icon file name is currency plus ".png", so "BTC" loads "BTC.png"; the result
                // goes to WalletDetailsCallbacks mode 2.
                details.viewModel.loadImage(details.currency + ".png", 1, new WalletDetailsCallbacks(details, 2));
                ViewGroup tableLayout = (ViewGroup) details.dialogHelper.findViewById(R.id.table_layout);
                // Table rows are built from walletName, and each row gets an ActionClickListener
                // with action 11 bound to this table.
                details.populateFromArray(tableLayout, details.walletName, new ActionClickListener(11, details, tableLayout), true);
                details.dialogHelper.findViewById(R.id.submit).setOnClickListener(new WalletDetailsClickListener(details, 0));
                details.dialogHelper.findViewById(R.id.close).setOnClickListener(new WalletDetailsClickListener(details, 1));
                details.dialogHelper.show();
            }
            break;
            default:
                // Opens the small-assets dialog and immediately sends changeSmallAssets for this
                // coin, with the reply going to mode 3. The request is sent before the user
                // presses OK (action 2) or cancel (action 3).
                if (!details.isLoading) {
                    if (details.dialogHelper != null && details.dialogHelper.isShowing())
                        details.dialogHelper.dismiss();
                    details.dialogHelper = AppUtils.showDialog(details.currentActivity, R.layout.dialog_small_assets);
                    ((TextView) details.dialogHelper.findViewById(R.id.title)).setText(R.string.wallet_detail_small_assets_title);
                    ((TextView) details.dialogHelper.findViewById(R.id.message)).setText(R.string.wallet_detail_small_assets_message);
                    // Set before the request is queued, so a repeat click does nothing while it
                    // stays set.
                    details.isLoading = true;
                    RequestViewModel viewModel = details.viewModel;
                    int coinId = Integer.parseInt(details.coinId);
                    WalletDetailsCallbacks callbacks = new WalletDetailsCallbacks(details, 3);
                    ApiSession session = viewModel.session;
                    String body = "{" + (String) session.authFields + "\"coinId\":" + coinId + "}";
                    ApiCallback callback = new ApiCallback(19, session, callbacks, false);
                    ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = service.changeSmallAssets(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        call.enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    details.dialogHelper.findViewById(R.id.ok).setOnClickListener(new WalletDetailsClickListener(details, 2));
                    details.dialogHelper.findViewById(R.id.cancel).setOnClickListener(new WalletDetailsClickListener(details, 3));
                    details.dialogHelper.show();
                }
                break;
        }
    }
}
