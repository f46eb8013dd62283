/*
 * Runnable that applies a server reply to the OTC sell screen on the UI thread. Mode 0 reads an
 * order's status and details, mode 1 reads a newly created request id, and any other mode reads
 * coin details. Each mode first checks success and the status string. A failed request shows a
 * generic toast and "error" shows the server message. In modes 0 and 1, "level" opens an info
 * dialog keyed by the message parsed as an integer. Any other status parses the "results" object
 * of body.
 */
package app.callbacks;

import isFavorite.ActionCallback;
import models.CoinInfo;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCSell;

import org.json.JSONObject;

public final class OtcSellResponseTask implements Runnable
{
    public final int mode;
    public final ActivityOTCSell activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public OtcSellResponseTask(final ActivityOTCSell activity, final boolean success, final String status, final String message, final String body, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        final String message = this.message;
        final String status = this.status;
        final boolean success = this.success;
        final ActivityOTCSell activity = this.activity;
        final String body = this.body;
        switch (this.mode)
        {
            case 0:
            {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    }
                    else if ("level".equals(status)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                    }
                    else {
                        try {
                            // All parsing runs inside one try. A missing key or wrong type stops
                            // the remaining assignments and only prints the trace. Fields set
                            // before the failure keep their new values, and showStep is skipped.
                            final JSONObject jsonObject = new JSONObject(body).getJSONObject("results");
                            activity.orderStatus = jsonObject.getInt("status");
                            activity.coinName = jsonObject.getString("support1");
                            activity.quoteLabel = jsonObject.getString("support2");
                            jsonObject.getString("support3");
                            // A positive status means the request details are copied. A
                            // withdrawStatus of 2 replaces the status with 5.
                            if (activity.orderStatus > 0) {
                                if (jsonObject.getInt("withdrawStatus") == 2) {
                                    activity.orderStatus = 5;
                                }
                                // Field names differ from the JSON keys: payMethod takes
                                // reqNumber, bankName takes walletAddress, accountNumber takes
                                // tag, minAmount takes totalPriceT and fee takes
                                // priceWhenRequested. Follow the keys, not the field names, when
                                // changing this mapping.
                                activity.requestId = jsonObject.getString("requestId");
                                activity.payMethod = jsonObject.getString("reqNumber");
                                activity.bankName = jsonObject.getString("walletAddress");
                                activity.accountNumber = jsonObject.getString("tag");
                                jsonObject.getString("hash");
                                jsonObject.getString("date");
                                jsonObject.getString("time");
                                activity.minAmount = jsonObject.getDouble("totalPriceT");
                                activity.price = jsonObject.getDouble("price");
                                activity.amount = jsonObject.getDouble("amount");
                                activity.fee = jsonObject.getDouble("priceWhenRequested");
                                activity.total = jsonObject.getDouble("totalWhenRequestedT");
                                jsonObject.getInt("transferTime");
                                jsonObject.getInt("timer");
                                final JSONObject jsonObject2 = jsonObject.getJSONObject("currency");
                                activity.symbol = jsonObject2.getString("symbol");
                                activity.coinId = jsonObject2.getInt("id");
                                // An empty tag is replaced by the localised optional text, so the
                                // field is never blank.
                                if ("".equals(activity.accountNumber)) {
                                    activity.accountNumber = activity.getString(R.string.optional);
                                }
                            }
                            else if (activity.requestId.length() > 0) {
                                activity.refreshTimer.cancel();
                                if (activity.dialog == null) {
                                    (activity.dialog = AppUtils.createDialog(activity.currentActivity, R.layout.dialog_transaction_expire, false, new ActionCallback(activity, 25))).show();
                                }
                            }
                            // The step is capped at 3. Status 5, set by the override, shows step
                            // 3, and status 0 shows step 0.
                            activity.showStep(Math.min(activity.orderStatus, 3), false);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(2131887387), 1);
                }
                // requestBusy is cleared after every outcome in this mode, including a caught
                // parse failure.
                activity.requestBusy = false;
                return;
            }
            case 1:
            {
                if (success) {
                    if ("error".equals(status)) {
                        // On an error status or a failed request, the screen returns to step 0
                        // before the toast.
                        activity.showStep(0, false);
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    }
                    else if ("level".equals(status)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                    }
                    else {
                        try {
                            // The new id is stored before loadCoinList, so a later mode 0 reply
                            // sees a non-empty requestId.
                            activity.requestId = new JSONObject(body).getJSONObject("results").getString("id");
                            activity.loadCoinList();
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }
                else {
                    activity.showStep(0, false);
                    AppUtils.showToast(activity.currentActivity, activity.getString(2131887387), 1);
                }
                return;
            }
            default:
            {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 2);
                    }
                    else {
                        try {
                            final JSONObject jsonObject4 = new JSONObject(body).getJSONObject("results");
                            // The CoinInfo gets a price of 0.0 and a false flag. It counts as
                            // available only when availableInWallet is exactly 1, and it keeps the
                            // whole results JSON as its last argument.
                            activity.bindCoinInfo(new CoinInfo(String.valueOf(jsonObject4.getInt("id")), jsonObject4.getString("name"), jsonObject4.getString("symbol"), Double.valueOf(0.0), false, jsonObject4.getInt("availableInWallet") == 1, jsonObject4.toString()));
                        }
                        catch (Exception ex3) {
                            ex3.printStackTrace();
                        }
                    }
                }
                else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(2131887387), 1);
                }
                return;
            }
        }
    }
}
