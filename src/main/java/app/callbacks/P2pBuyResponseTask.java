/*
 * Applies the reply to one peer-to-peer buy request to the buy screen. Each instance carries the
 * reply's success flag, action, message and body, plus a kind naming the request. Kinds 0 and 4
 * copy request or offer details into activity fields, 1 checks the wallet balance, 2 opens a
 * returned URL, 3 polls status, 5 stores a new request id, 6 fills an options panel, and other
 * kinds choose the screen step. A failed call shows a connection toast, and a "level" action in
 * kinds 0, 2, 4 and 5 opens an info dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PBuy;

import hosts.CurrencyHost;

import models.BankAccount;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;

public final class P2pBuyResponseTask implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 through 6 each have their own branch, and every other
     * value reaches the default branch.
     */
    public final int kind;
    public final ActivityP2PBuy activity;
    public final boolean success;
    public final String action;
    public final String message;
    public final String body;

    public P2pBuyResponseTask(ActivityP2PBuy activity, boolean success, String action, String message, String body, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.action = action;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        String message = this.message;
        String action = this.action;
        boolean success = this.success;
        ActivityP2PBuy activity = this.activity;
        String body = this.body;
        // Each branch ends in its own return, so no kind falls through into another.
        switch (kind) {
            case 0: {
                // success only says the call completed; the action string then separates an error
                // reply, a level reply and a data reply.
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        AppUtils.showToast(activity.currentActivity, message, Toast.LENGTH_LONG);
                    } else if ("level".equals(action)) {
                        // For a level reply, the message text holds the number handed to the info
                        // dialog.
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            // Every getX below throws on a missing or mistyped key. That jumps to
                            // the catch, keeps the fields already set, and skips the record fetch
                            // at the end.
                            JSONObject results = new JSONObject(body).getJSONObject("results");
                            // The request step and the two party states are kept so that the
                            // status poll in kind 3 can tell when the server's values have moved.
                            activity.statusCode = results.getInt("requestStep");
                            activity.pendingCount = results.getInt("buyerState");
                            activity.retryCount = results.getInt("sellerState");
                            activity.requestNumber = results.getString("requestNumber");
                            // Null descriptions become empty strings, so once this block runs,
                            // buyerDesc and sellerNote hold text and not null.
                            boolean noBuyerDesc = results.isNull("buyerDesc");
                            String description = "";
                            if (!noBuyerDesc) {
                                description = results.getString("buyerDesc");
                            }

                            activity.buyerDesc = description;
                            description = "";
                            if (!results.isNull("sellerDesc")) {
                                description = results.getString("sellerDesc");
                            }

                            activity.sellerNote = description;
                            activity.buyerWallet = results.getString("buyerWallet");
                            activity.buyerTag = results.getString("buyerTag");
                            activity.buyerNickname = results.getString("hash");
                            activity.priceAmount = results.getDouble("unitPriceRaw");
                            activity.payAmount = results.getDouble("amount");
                            activity.balanceAmount = results.getDouble("cost");
                            // Balance and minimum salable amount arrive as strings here and are
                            // parsed, while kind 4 reads the same keys directly as numbers.
                            activity.sellerAmount = Double.parseDouble(results.getString("balance"));
                            activity.totalAmount = Double.parseDouble(results.getString("minSalable"));
                            double commission = results.getDouble("commission");
                            activity.feeAmount = commission;
                            // Stores the commission as a fraction of the unit price: a commission
                            // of 5000 at a unit price of 100000 gives 0.05, the same kind of ratio
                            // that kind 4 stores from commissionPercent.
                            activity.spareAmount = commission / activity.priceAmount;
                            activity.attemptCount = results.getInt("transferTime");
                            // Each integer flag counts as true only when it is exactly 1, so 0, 2
                            // or any other value reads as false.
                            activity.flagA = results.getInt("guaranteed") == 1;
                            activity.flagB = results.getInt("internal") == 1;
                            boolean isReverse = results.getInt("isReverse") == 1;
                            activity.isExternal = isReverse;
                            // Only reverse requests carry a bank account here. The holder name,
                            // account number, card number and shaba each default to an empty
                            // string when the key is absent.
                            if (isReverse) {
                                JSONObject bank = results.getJSONObject("bankAccount");
                                activity.productInfo = new BankAccount(
                                        "",
                                        bank.getString("img"),
                                        bank.getString("img"),
                                        bank.getString("bankTitle"),
                                        bank.has("fullName") ? bank.getString("fullName") : "",
                                        bank.has("accountNumber") ? bank.getString("accountNumber") : "",
                                        bank.has("cardNumber") ? bank.getString("cardNumber") : "",
                                        bank.has("shaba") ? bank.getString("shaba") : "",
                                        true
                                );
                            }

                            // The timer arrives in milliseconds and integer division cuts it to
                            // whole seconds, so 90500 becomes 90. A seller request for more time
                            // flips it to -90, so the sign carries that flag.
                            activity.pendingStatus = results.getInt("timer") / 1000;
                            int seconds = activity.pendingStatus;
                            if (results.getBoolean("sellerRequestedMoreTime")) {
                                activity.pendingStatus = -seconds;
                            }

                            // Wrapped on its own so that a missing network object leaves subtitle
                            // unchanged instead of aborting the rest of the parse.
                            try {
                                activity.subtitle = results.getJSONObject("network").getString("name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (results.getBoolean("tagRequirement")) {
                                activity.tagInput.setVisibility(View.VISIBLE);
                                activity.tagValueLabel.setVisibility(View.VISIBLE);
                            } else {
                                activity.tagInput.setVisibility(View.GONE);
                                activity.tagValueLabel.setVisibility(View.GONE);
                                // The toggle's state lives in its view tag, so setting "on" here
                                // is what marks it as checked; the icon only shows that state.
                                activity.tagToggle.setTag("on");
                                activity.tagToggle.setImageResource(R.drawable.fill_1_ic_check_box_24px);
                            }

                            String contactUserId = results.getString("contactUserId");
                            // The contact id fills both spare text fields, while kind 4 later sets
                            // spareTextB from the seller's encrypted id instead.
                            activity.spareTextA = contactUserId;
                            activity.spareTextB = contactUserId;
                            JSONObject coin = results.getJSONObject("coin");
                            // The value is read but not stored, so a missing id still aborts the
                            // parse.
                            coin.getInt("id");
                            activity.offerName = coin.getString("symbol");
                            boolean inWallet = coin.getInt("availableInWallet") == 1;
                            activity.flagC = inWallet;
                            JSONObject seller = results.getJSONObject("seller");
                            activity.productTitle = seller.getString("username");
                            activity.ratingFloat = seller.getInt("stars");
                            activity.iconIndex = seller.getInt("userLevel");
                            JSONObject feedback = results.getJSONObject("buyerFeedback");
                            activity.noteText = feedback.getString("text");
                            activity.ratingValue = feedback.getInt("stars");
                            // showSubmit is true only while the buyer feedback has zero stars or
                            // fewer.
                            activity.showSubmit = activity.ratingValue <= 0;
                            // The record fetch is reached only when every field above has parsed.
                            activity.viewModel.fetchRecord(activity.requestId, new P2pBuyListener(activity, 19));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                }

                return;
            }
            case 1: {
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        AppUtils.showToast(activity.currentActivity, message, Toast.LENGTH_LONG);
                    } else {
                        try {
                            JSONObject results = new JSONObject(body).getJSONObject("results");
                            activity.commissionAmount = results.getDouble("balance");
                            // The required-balance message shows the stored balance, and the
                            // deficit line below reuses the same string resource with the server's
                            // deficit figure.
                            activity.paymentNoteText.setText(String.format(activity.getString(R.string.message_required_balance), activity.moneyFormatter.format(activity.commissionAmount)));
                            double cost = activity.balanceAmount;
                            // Compares the fee plus the request cost against the balance. A fee of
                            // 2000 plus a cost of 100000 gives 102000, which is at least a 90000
                            // balance, so the confirm panel shows. With a balance of 110000 the
                            // panel is hidden.
                            if (activity.feeAmount + cost >= activity.commissionAmount) {
                                activity.confirmPanel.setVisibility(View.VISIBLE);
                                activity.productNameLabel.setText(String.format(activity.getString(R.string.message_required_balance), activity.moneyFormatter.format(results.getDouble("deficit"))));
                            } else {
                                activity.confirmPanel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                }

                // Reset on every path through this kind, including error replies, failed calls and
                // parse errors.
                activity.busy = false;
                return;
            }
            case 2: {
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        // In this kind an error reply sends the user to the first main tab instead
                        // of showing the message.
                        activity.openMainTab(activity, 0);
                    } else if ("level".equals(action)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            // A missing "url" key is only logged, and the screen then changes only
                            // through the resets below.
                            String url = new JSONObject(body).getJSONObject("results").getString("url");
                            activity.openUriChooser(Uri.parse(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                }

                // These resets run on every outcome, so the loading bar never stays up after a
                // reply of this kind.
                activity.loadingBar.setVisibility(View.GONE);
                activity.cancelButton.setVisibility(View.VISIBLE);
                activity.busy = false;
                return;
            }
            case 3: {
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        AppUtils.showToast(activity.currentActivity, message, Toast.LENGTH_LONG);
                    } else {
                        try {
                            JSONObject results = new JSONObject(body).getJSONObject("results");
                            int buyerState = results.getInt("buyerState");
                            int sellerState = results.getInt("sellerState");
                            int status = results.getInt("status");
                            // A status of 0 stops the auto refresh and shows the pending-failed
                            // dialog. The isShowing check keeps repeated polls from stacking a
                            // second dialog.
                            if (status == 0) {
                                activity.autoRefreshTimer.cancel();
                                Dialog dialog = activity.progressDialog;
                                if (dialog == null || !dialog.isShowing()) {
                                    activity.progressDialog = AppUtils.createDialog(activity, R.layout.dialog_pending_failed, false, new CurrencyHost(activity, 26));
                                    activity.progressDialog.show();
                                }
                            } else {
                                // For example, screen step 4 with a stored status of 2 and a reply
                                // status of 3 triggers the fetch, while identical values, or any
                                // other screen step, leave the screen as it is.
                                int step = activity.currentStep;
                                // Reload the details when the request changed on the server
                                if ((step == 1 || step == 4 || step == 3) && (status != activity.statusCode || buyerState != activity.pendingCount || sellerState != activity.retryCount)) {
                                    activity.viewModel.fetchDetails(activity.requestId, new P2pBuyListener(activity, 2));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Only this kind uses the connection-error string instead of the
                    // connection-failed one.
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_error), Toast.LENGTH_LONG);
                }

                // Reset on every path, so the next poll is not held back by a failed or unparsed
                // reply.
                activity.busy = false;
                return;
            }
            case 4: {
                if (success) {
                    if ("error".equals(action)) {
                        AppUtils.showToast(activity.currentActivity, message, Toast.LENGTH_LONG);
                        return;
                    }

                    if ("level".equals(action)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                        return;
                    }

                    try {
                        JSONObject results = new JSONObject(body).getJSONObject("results");
                        double price = results.getDouble("priceRaw");
                        activity.priceAmount = price;
                        activity.sellerAmount = results.getDouble("balance");
                        activity.totalAmount = results.getDouble("minSalable");
                        double commissionPercent = results.getDouble("commissionPercent");
                        activity.spareAmount = commissionPercent;
                        // The fee is the price times the percent field taken as a fraction: a
                        // price of 100000 and a percent of 0.01 give a fee of 1000.
                        activity.feeAmount = price * commissionPercent;
                        activity.attemptCount = results.getInt("transferTime");
                        boolean flag = results.getInt("guaranteed") == 1;
                        activity.flagA = flag;
                        flag = results.getInt("internal") == 1;
                        activity.flagB = flag;
                        flag = results.getInt("isReverse") == 1;
                        activity.isExternal = flag;
                        if (flag) {
                            JSONObject bank = results.getJSONObject("bankAccount");
                            // Only the image and title are taken here, and the holder and account
                            // fields stay empty.
                            activity.productInfo = new BankAccount(
                                    "",
                                    bank.getString("img"),
                                    bank.getString("img"),
                                    bank.getString("bankTitle"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    true
                            );
                        }

                        // As in kind 0, a missing network object only leaves subtitle unchanged.
                        try {
                            activity.subtitle = results.getJSONObject("network").getString("name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject coin = results.getJSONObject("coin");
                        activity.offerName = coin.getString("symbol");
                        // Read but not stored, so a missing id still aborts the parse.
                        coin.getInt("id");
                        boolean inWallet;
                        if (coin.getInt("availableInWallet") == 1) {
                            inWallet = true;
                        } else {
                            inWallet = false;
                        }

                        activity.flagC = inWallet;
                        JSONObject seller = results.getJSONObject("seller");
                        activity.productTitle = seller.getString("username");
                        // Stars are read as a double and narrowed to float, while kind 0 reads
                        // them as an int.
                        activity.ratingFloat = (float) seller.getDouble("stars");
                        activity.iconIndex = seller.getInt("userLevel");
                        activity.spareTextB = seller.getString("encryptedUserId");
                        // The offer is drawn and the screen moves to step 0 only after every field
                        // has parsed; a parse error skips both.
                        activity.renderOfferDetails();
                        activity.goToStep(0, false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                    return;
                }
                return;
            }
            case 5: {
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        // An error reply returns the screen to step 0 before its message is shown,
                        // and a failed call below does the same.
                        activity.goToStep(0, false);
                        AppUtils.showToast(activity.currentActivity, message, Toast.LENGTH_LONG);
                    } else if ("level".equals(action)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            JSONObject results = new JSONObject(body).getJSONObject("results");
                            String requestId = results.getString("requestId");
                            activity.requestId = requestId;
                            // The total cost is the amount times the unit price: 2 units at 50000
                            // give 100000.
                            activity.balanceAmount = activity.payAmount * activity.priceAmount;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs even when parsing threw, in which case the fetch uses whatever
                        // requestId the activity already held.
                        activity.viewModel.fetchDetails(activity.requestId, new P2pBuyListener(activity, 2));
                        return;
                    }
                } else {
                    activity.goToStep(0, false);
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                }

                return;
            }
            case 6: {
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        AppUtils.showToast(activity.currentActivity, message, 2);
                    } else {
                        try {
                            // In this kind "results" is an array, and it is handed whole to the
                            // rating panel.
                            JSONArray options = new JSONObject(body).getJSONArray("results");
                            activity.populateSideOptions(activity.ratingPanel, options, true);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                }

                return;
            }
            default: {
                if (success) {
                    activity.getClass();
                    if ("error".equals(action)) {
                        AppUtils.showToast(activity.currentActivity, message, Toast.LENGTH_LONG);
                    } else {
                        try {
                            JSONObject results = new JSONObject(body).getJSONObject("results");
                            // The buyer's username is stored before the offer is rendered.
                            activity.productCode = results.getJSONObject("buyer").getString("username");
                            activity.renderOfferDetails();
                            // Maps the request step to the screen step
                            int step;
                            // statusCode holds the request step stored in kind 0. Step 3 maps to
                            // screen step 3 for reverse requests and to 4 otherwise, step 2 uses
                            // the stored buyer state, and any unlisted step gives -1.
                            switch (activity.statusCode) {
                                case 1:
                                    step = 1;
                                    break;
                                case 2:
                                    step = activity.pendingCount;
                                    break;
                                case 3:
                                    if (activity.isExternal) {
                                        step = 3;
                                    } else {
                                        step = 4;
                                    }
                                    break;
                                case 4:
                                    step = 5;
                                    break;
                                case 5:
                                    step = 6;
                                    break;
                                default:
                                    step = -1;
                                    break;
                            }

                            activity.goToStep(step, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.server_connection_failed), Toast.LENGTH_LONG);
                }

                return;
            }
        }
    }
}
