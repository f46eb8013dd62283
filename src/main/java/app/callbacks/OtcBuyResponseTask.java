/*
 * Applies a server response to the OTC buy screen. Each instance carries the success flag, status,
 * message, raw JSON body and a kind that picks the handler. Kind 0 loads the pending buy request
 * into the activity's fields, rebuilds the network list and moves to the matching step. Kind 1
 * refreshes the balance, and kind 2 builds a CoinInfo for showCoin. Any other kind stores a new
 * request id and calls loadPendingRequest. In every kind a failed call shows a toast, an error
 * status shows the server message, and JSON problems are only printed.
 */
package app.callbacks;

import app.camera.video.DepositPresenter;
import models.CoinInfo;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCBuy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is final and set once in the constructor, and run only reads them.
 */
public final class OtcBuyResponseTask implements Runnable {
    public final boolean success;
    public final String status, message, body;
    public final ActivityOTCBuy activity;

    public OtcBuyResponseTask(ActivityOTCBuy activity, boolean success, String status,
                              String message, String body, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    public final int kind;
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (success) {
                    if ("error".equals(status)) {
                        // An error status puts user-facing text in message, which is shown as a
                        // toast.
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    } else if ("level".equals(status)) {
                        // The message must parse as an integer here. The parse sits outside the
                        // try block, so a non-numeric value is not caught by this method.
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            JSONObject resObject = new JSONObject(body);
                            // Every getX call throws JSONException when its key is absent. That
                            // jumps to the catch and skips the step change at the end.
                            JSONObject results = resObject.getJSONObject("results");

                            // attempts holds the server's status number, which drives both the
                            // branch below and the step chosen at the end.
                            activity.attempts = results.getInt("status");
                            activity.mobileText = results.getString("support1");
                            activity.emailText = results.getString("support2");
                            String support3 = results.getString("support3");

                            // A positive status brings the full request details. Zero or less,
                            // with a non-empty stored requestId, takes the dialog branch instead.
                            if (activity.attempts > 0) {
                                activity.requestId = results.getString("requestId");
                                String requestNumber = results.getString("reqNumber");
                                activity.walletType = results.getInt("walletType");
                                activity.walletAddress = results.getString("walletAddress");
                                activity.walletTag = results.getString("tag");
                                boolean tagRequired = results.getBoolean("tagRequired");
                                activity.refId = results.getString("hash");
                                activity.paymentMethod = results.getString("date") + " " + results.getString("time");
                                activity.balance = results.getDouble("userBalance");
                                activity.price = results.getDouble("coinPriceT");
                                activity.amount = results.getDouble("amount");
                                activity.waitMinutes = results.getInt("transferTime");
                                activity.remainingSeconds = results.getInt("timer");
                                activity.reloadSeconds = results.getInt("tokenTimer");

                                activity.finished = results.getBoolean("havePaid");
                                // Once paid, totalPrice holds the paid amount instead of the
                                // quoted total.
                                activity.totalPrice = activity.finished ? results.getDouble("paidAmount") : results.getDouble("totalPrice");
                                // The server flag is inverted, so internalWalletDenied is true
                                // when internal wallets are not allowed.
                                activity.internalWalletDenied = !results.getBoolean("internalWalletAllowed");

                                //region coin
                                JSONObject coinObject = results.getJSONObject("coin");
                                JSONArray networksArray = coinObject.getJSONArray("networks");
                                JSONObject details = coinObject.getJSONObject("details");
                                activity.coinSymbol = details.getString("symbol");
                                activity.coinId = details.getInt("id");
                                //endregion

                                if (activity.walletType == 1)
                                    activity.walletAddress = activity.getString(R.string.wallet_from_app);

                                // By this point a walletType of 1 has already replaced the address
                                // with the in-app wallet label. In the same way, an empty tag is
                                // replaced by the memo hint string.
                                if ("".equals(activity.walletTag)) {
                                    activity.walletTag = activity.getString(R.string.otc_buy_memo_text);
                                }

                                //region networks
                                // add network list
                                // we should create a JSONObject for populate custom linear layout
                                activity.layoutNetworks.removeAllViews();
                                // Networks arrive as an array of id and name pairs. They are
                                // folded into one object keyed by id because populateFromObject
                                // takes a JSON object string. A repeated id keeps only its last
                                // name.
                                JSONObject networksObject = new JSONObject();
                                int length = networksArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject network = networksArray.getJSONObject(i);
                                    networksObject.put(network.getString("id"), network.getString("name"));
                                }
                                // Each network row gets an OtcBuyClickListener of kind 13. The old
                                // rows were removed first, so a reload does not duplicate them.
                                activity.populateFromObject(activity.layoutNetworks, networksObject.toString(),
                                        new OtcBuyClickListener(activity, 13), true);
                                //endregion

                            } else if (activity.requestId.length() > 0) {
                                // The refresh timer stops. The payment dialog is created only when
                                // no dialog is active, so repeated responses show it once.
                                activity.refreshTimer.cancel();

                                if (activity.activeDialog == null) {
                                    activity.activeDialog = AppUtils.createDialog(activity.currentActivity, R.layout.dialog_payment,
                                            false, new DepositPresenter(activity, 25));
                                    activity.activeDialog.show();
                                }
                            }

                            // request completed, show appropriate step
                            int tempStatus = activity.attempts;
                            // Status maps to a step as follows. 0 and 1 stay as they are, and 2
                            // becomes 3 when paid or stays 2 otherwise. Anything above 2 moves up
                            // by one, so status 3 gives step 4, which leaves step 3 for the paid
                            // case.
                            if (tempStatus == 2) {
                                tempStatus = activity.finished ? 3 : 2;
                            } else if (tempStatus > 2) {
                                tempStatus++;
                            }

                            activity.goToStep(tempStatus, false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.connection_failed_error), 1);
                }
                // isLoading is cleared after every outcome, including a caught JSON failure,
                // because this line sits after the try.
                activity.isLoading = false;
                break;
            }
            case 1: {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    } else {
                        try {
                            JSONObject resObject = new JSONObject(body);
                            JSONObject results = resObject.getJSONObject("results");
                            // Only the balance field is updated, and nothing is redrawn here.
                            activity.balance = results.getDouble("balance");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(2131887388), 1);
                }
                break;
            }
            case 2: {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 2);
                    } else {
                        try {
                            JSONObject resObject = new JSONObject(body);
                            JSONObject results = resObject.getJSONObject("results");

                            // The numeric id becomes a string for CoinInfo, amount starts at 0 and
                            // canTransfer at false. availableInWallet counts as true only when it
                            // equals exactly 1.
                            String id = "" + results.getInt("id");
                            String phrase = results.getString("name");
                            String unit = results.getString("symbol");
                            double amount = 0;
                            boolean canTransfer = false;
                            boolean availableInInternalWallet = results.getInt("availableInWallet") == 1;
                            // The whole results object is also kept inside the coin as a JSON
                            // string.
                            CoinInfo coin = new CoinInfo(id, phrase, unit, amount, canTransfer, availableInInternalWallet, results.toString());
                            activity.showCoin(coin);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.connection_failed_error), 1);
                }
                break;
            }
            default: {
                if (success) {
                    if ("error".equals(status)) {
                        // On an error status the screen returns to step 0 before the message
                        // shows. A failed call below does the same.
                        activity.goToStep(0, false);
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    } else if ("level".equals(status)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            JSONObject resObject  = new JSONObject(body);
                            JSONObject results = resObject.getJSONObject("results");
                            // The id of the new request is stored, and loadPendingRequest is then
                            // called to fetch its details.
                            activity.requestId = results.getString("id");

                            activity.loadPendingRequest();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    activity.goToStep(0, false);
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.connection_failed_error), 1);
                }
                break;
            }
        }
    }
}
