package com.google.android.material.timepicker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.ActivityTimerTask;
import app.callbacks.BaseActivity;
import app.callbacks.MultiCallback;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.SwapStatusCallback;
import app.callbacks.ValueHolder;
import app.camera.video.ApiCallback;
import holders.ActivityHolder;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import session.ApiSession;
import hosts.CurrencyHost;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityOrderDetails;
import telrano.ir.bidarz.activities.ActivityP2PMessages;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivitySupportTickets;
import telrano.ir.bidarz.activities.ActivitySwapStatus;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class e_2 implements Runnable {

    public final int kind;

    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private static void moveCursorToEnd(EditText field) {
        if (field != null) {
            field.requestFocus();
            field.setSelection(field.getText().length());
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                ActivityAuthenticationInfo activity = (ActivityAuthenticationInfo) ((ActivityHolder) this.target).target;
                moveCursorToEnd(activity.verifyCodeInput);
                return;
            }
            case 14: {
                ActivityFinancialDepositWithId activity = (ActivityFinancialDepositWithId) this.target;
                activity.loadingGroup.setVisibility(View.GONE);
                AppUtils.showToast(activity.currentActivity, activity.getString(R.string.failed_to_get_data), 1);
                return;
            }
            case 15: {
                BaseActivity activity = (BaseActivity) this.target;
                activity.updateSystemUiForTheme(activity.getResources().getConfiguration());
                return;
            }
            case 18: {
                ActivityOrderDetails activity = (ActivityOrderDetails) this.target;
                activity.runOnUiThread(new e_2(activity, 20));
                return;
            }
            case 19: {
                ActivityP2PMessages activity = (ActivityP2PMessages) this.target;
                activity.updateUi();
                activity.messagesAdapter.notifyDataSetChanged();
                return;
            }
            case 20: {
                ActivityOrderDetails activity = (ActivityOrderDetails) this.target;
                activity.detailsContainer.removeAllViews();
                for (int i = 0; i < activity.subOrders.length(); i++) {
                    JSONObject subOrder = activity.subOrders.optJSONObject(i);
                    if (subOrder == null) {
                        continue;
                    }
                    TextView row = new TextView(activity);
                    String amount = AppUtils.formatAmount(activity, activity.priceFormatter.E(subOrder.optDouble("amount", 0.0d)), activity.baseCurrency).toString();
                    String price = AppUtils.formatAmount(activity, activity.priceFormatter.E(subOrder.optDouble("price", 0.0d)), activity.quoteCurrency).toString();
                    row.setText(amount + "  \u00d7  " + price);
                    activity.detailsContainer.addView(row);
                }
                return;
            }
            case 22: {
                ActivityProfileLogin activity = (ActivityProfileLogin) ((CurrencyHost) this.target).target;
                moveCursorToEnd(activity.tokenField);
                return;
            }
            case 23: {
                ActivityProfileMobile activity = (ActivityProfileMobile) ((MultiCallback) this.target).getTarget();
                moveCursorToEnd(activity.codeField);
                return;
            }
            case 24: {
                ActivityProfileReset activity = (ActivityProfileReset) ((OpenOrderClickListener) this.target).target;
                moveCursorToEnd(activity.codeField);
                return;
            }
            case 25: {
                ActivitySupportTickets activity = (ActivitySupportTickets) this.target;
                activity.ticketAdapter.notifyDataSetChanged();
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(activity.ticketItems.size() > 0 ? View.GONE : View.VISIBLE);
                activity.loading = false;
                return;
            }
            case 26: {
                ActivitySwapStatus activity = (ActivitySwapStatus) ((ActivityTimerTask) this.target).target;
                if (!activity.isBusy) {
                    activity.isBusy = true;
                    ApiSession session = activity.viewModel.session;
                    String json = "{" + session.authFields + " \"id\":" + JSONObject.quote(activity.swapId) + "}";
                    Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                            .getSwapStatus(RequestBody.create(json, MediaType.get("application/json")));
                    try {
                        call.enqueue(new ApiCallback(19, session, new SwapStatusCallback(activity, 0), false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 28: {
                ActivityTradesCharts activity = (ActivityTradesCharts) ((app.callbacks.ActivityHolder2) this.target).target;
                activity.loading = true;
                activity.errorView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.chartWebView.reload();
                return;
            }
            case 29: {
                ActivityTradesCharts activity = (ActivityTradesCharts) ((ValueHolder) ((app.callbacks.CallbackDispatcher) this.target).getTarget()).value;
                activity.loading = false;
                activity.errorView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                return;
            }
            default:
                throw new IllegalArgumentException("e_2 kind " + this.kind);
        }
    }
}
