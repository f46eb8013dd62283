/*
 * Handles the reply to one of several requests made by the P2P sell screen, and writes what it
 * learns into the shared ActivityP2PSell instance. The caseIndex given at construction picks the
 * branch in run. Each branch checks success first, then the type tag ("error", and in some
 * branches "level"), and otherwise parses the JSON body's "results" object. Several branches then
 * move the screen on: they switch step, start a follow-up request with a new P2PSellCallback2, or
 * open a dialog. Parse failures are caught and printed, so a body missing a key keeps every field
 * assigned before that key.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityP2PSell;
import models.BankAccount;
import models.CoinInfo;
import AppGlobals.AppUtils;
import hosts.CurrencyHost;

import androidx.lifecycle.a0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable class serves every reply type, so each caller builds it with the caseIndex of the
 * handler it needs; indexes 0 to 9 have their own branch and any other value falls to the
 * buyer-details handler in default.
 */
public final class OrderResponseTask implements Runnable {
    /**
     * Selects the switch branch in run; values outside 0 to 9 reach the default branch.
     */
    public final int caseIndex;
    public final ActivityP2PSell activity;
    /**
     * Text shown to the user when type is "error", or a number to parse when type is "level".
     */
    public final String message;
    public final String json;
    /**
     * False means no usable reply arrived; every branch then shows a fixed string resource instead
     * of reading type, message or json.
     */
    public final boolean success;
    /**
     * Tag checked against "error" and "level"; any other value means json holds a result to parse.
     */
    public final String type;

    public OrderResponseTask(ActivityP2PSell activity, boolean success, String type, String message, String json, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.success = success;
        this.type = type;
        this.message = message;
        this.json = json;
    }

    @Override
    public final void run() {
        String message = this.message;
        String type = this.type;
        boolean success = this.success;
        ActivityP2PSell activity = this.activity;
        String json = this.json;
        switch (caseIndex) {
            // Polling reply for the live order: status 0 stops the refresh scheduler, and any
            // other status triggers a refetch when the cached state is out of date.
            case 0:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                    } else {
                        try {
                            JSONObject jSONObject = new JSONObject(json).getJSONObject("results");
                            int i2 = jSONObject.getInt("buyerState");
                            int i3 = jSONObject.getInt("sellerState");
                            int i4 = jSONObject.getInt("status");
                            if (i4 == 0) {
                                activity.refreshScheduler.cancel();
                                Dialog dialog = activity.currentDialog;
                                // The guard stops a second dialog from opening while one is still
                                // shown, since this reply may arrive repeatedly before the
                                // scheduler is cancelled.
                                if (dialog == null || !dialog.isShowing()) {
                                    activity.currentDialog = AppUtils.createDialog(activity, 2131558605, false, new CurrencyHost(activity, 28));
                                    activity.currentDialog.show();
                                }
                            } else {
                                int i5 = activity.currentStep;
                                // A refetch happens only on screen steps 6, 8 or 9, and only when
                                // status, buyerState or sellerState differ from the cached
                                // stepCount, paymentLimit and attempt. For example, with
                                // currentStep 8 and a cached stepCount of 2, a reply with status 3
                                // triggers fetchDetails.
                                if ((i5 == 6 || i5 == 8 || i5 == 9) && (i4 != activity.stepCount || i2 != activity.paymentLimit || i3 != activity.attempt)) {
                                    activity.viewModel.fetchDetails(activity.exchangeId, new P2PSellCallback2(activity, 2));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                }
                // Cleared on every path, including failure and parse errors, so the next poll is
                // not blocked.
                activity.isBusy = false;
                return;
            // Full order load: fills the order fields from results and then chains
            // requestByProductId, which runs only if every required key parsed.
            case 1:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                    } else if ("level".equals(type)) {
                        // The "level" reply carries a number in message; a non-numeric message
                        // makes parseInt throw here, outside any try block.
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            JSONObject jSONObject2 = new JSONObject(json).getJSONObject("results");
                            activity.requestNumber = jSONObject2.getString("requestNumber");
                            String str = "";
                            // A JSON null in buyerDesc or sellerDesc becomes the empty string, so
                            // these labels are never null after a successful parse.
                            activity.paymentMethodLabel = jSONObject2.isNull("buyerDesc") ? str : jSONObject2.getString("buyerDesc");
                            activity.description = jSONObject2.isNull("sellerDesc") ? str : jSONObject2.getString("sellerDesc");
                            activity.walletAddress = jSONObject2.getString("buyerWallet");
                            activity.walletLabel = jSONObject2.getString("buyerTag");
                            activity.transferHash = jSONObject2.getString("hash");
                            activity.price = jSONObject2.getDouble("unitPriceRaw");
                            activity.amount = jSONObject2.getDouble("amount");
                            activity.totalAmount = jSONObject2.getDouble("cost");
                            activity.balance = Double.parseDouble(jSONObject2.getString("balance"));
                            activity.minSalable = Double.parseDouble(jSONObject2.getString("minSalable"));
                            double d = jSONObject2.getDouble("commission");
                            activity.guaranteedAmount = d;
                            // Stored as commission per unit price. For example, commission 5 with
                            // price 100 gives 0.05. A price of 0 gives Infinity or NaN, not an
                            // exception.
                            activity.referencePrice = d / activity.price;
                            activity.transferTime = jSONObject2.getInt("transferTime");
                            activity.isGuaranteed = jSONObject2.getInt("guaranteed") == 1;
                            activity.isInternal = jSONObject2.getInt("internal") == 1;
                            boolean z = jSONObject2.getInt("isReverse") == 1;
                            activity.isFiatRequired = z;
                            // Only reverse orders carry a bankAccount object. Its optional name
                            // and number fields default to "" when absent, and its id is always
                            // "".
                            if (z) {
                                JSONObject jSONObject3 = jSONObject2.getJSONObject("bankAccount");
                                activity.selectedBankAccount = new BankAccount(str, jSONObject3.getString("img"), jSONObject3.getString("img"), jSONObject3.getString("bankTitle"), jSONObject3.has("fullName") ? jSONObject3.getString("fullName") : str, jSONObject3.has("accountNumber") ? jSONObject3.getString("accountNumber") : str, jSONObject3.has("cardNumber") ? jSONObject3.getString("cardNumber") : str, jSONObject3.has("shaba") ? jSONObject3.getString("shaba") : str, Boolean.TRUE);
                            }
                            // The timer arrives in milliseconds and integer division truncates it
                            // to whole seconds, so 90500 gives 90. A negative value then marks
                            // that the seller asked for more time.
                            activity.timeLimit = jSONObject2.getInt("timer") / 1000;
                            if (jSONObject2.getBoolean("sellerRequestedMoreTime")) {
                                activity.timeLimit = -activity.timeLimit;
                            }
                            String string = jSONObject2.getString("contactUserId");
                            // The same contactUserId value is written to both bankAccountId and
                            // sellerPhone.
                            activity.bankAccountId = string;
                            activity.sellerPhone = string;
                            // Network data is optional: its failure is caught here, so the rest of
                            // the order still parses.
                            try {
                                JSONObject jSONObject4 = jSONObject2.getJSONObject("network");
                                activity.selectedNetworkId = String.valueOf(jSONObject4.getInt("id"));
                                activity.remark = jSONObject4.getString("name");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            JSONObject jSONObject5 = jSONObject2.getJSONObject("coin");
                            activity.coinId = jSONObject5.getInt("id");
                            activity.coinSymbol = jSONObject5.getString("symbol");
                            activity.sellerName = jSONObject2.getJSONObject("seller").getString("username");
                            JSONObject jSONObject6 = jSONObject2.getJSONObject("sellerFeedback");
                            activity.orderNote = jSONObject6.getString("text");
                            activity.rating = jSONObject6.getInt("stars");
                            activity.orderNote = jSONObject6.getString("text");
                            // Cancelling is allowed only while the seller feedback has fewer than
                            // one star.
                            activity.canCancel = activity.rating < 1;
                            // These three cached values are what case 0 compares each poll against
                            // to decide whether to refetch.
                            activity.stepCount = jSONObject2.getInt("requestStep");
                            activity.paymentLimit = jSONObject2.getInt("buyerState");
                            activity.attempt = jSONObject2.getInt("sellerState");
                            activity.viewModel.requestByProductId(activity.exchangeId, new P2PSellCallback2(activity, 21));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    return;
                }
                return;
            // Coin lookup: the results object is wrapped in a CoinInfo with a zero amount, and its
            // raw JSON string is kept for the activity to bind.
            case 2:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                    } else {
                        try {
                            JSONObject jSONObject7 = new JSONObject(json).getJSONObject("results");
                            activity.bindCoinInfo(new CoinInfo("" + jSONObject7.getInt("id"), jSONObject7.getString("name"), jSONObject7.getString("symbol"), Double.valueOf(0.0d), false, jSONObject7.getInt("availableInWallet") == 1, jSONObject7.toString()));
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    return;
                }
                return;
            // Bank account list: the list is cleared before parsing, so a failure partway leaves
            // only the entries added before the bad element.
            case 3:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                    } else {
                        activity.bankAccounts.clear();
                        try {
                            JSONArray jSONArray = new JSONObject(json).getJSONObject("results").getJSONArray("bankAccounts");
                            int length = jSONArray.length();
                            for (int i9 = 0; i9 < length; i9++) {
                                JSONObject jSONObject8 = jSONArray.getJSONObject(i9);
                                String string2 = jSONObject8.getString("img");
                                String valueOf = String.valueOf(jSONObject8.getInt("id"));
                                activity.bankAccounts.add(new BankAccount(valueOf, string2, string2, jSONObject8.getString("bankTitle"), jSONObject8.getString("fullName"), jSONObject8.getString("accountNumber"), jSONObject8.getString("cardNumber"), jSONObject8.getString("shaba"), Boolean.TRUE));
                            }
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    return;
                }
                return;
            // Order submission reply. The action button is made visible again first, so it returns
            // on every outcome.
            case 4:
                activity.actionButton.setVisibility(View.VISIBLE);
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        // On an error the layout of the current step is restored, so the user can
                        // edit and resubmit.
                        ViewUtils.restoreView((View) activity.stepLayouts.get(activity.currentStep));
                        return;
                    } else if ("level".equals(type)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                        return;
                    } else {
                        try {
                            // A successful submission stores the orderNumber as requestNumber and
                            // moves to screen step 4.
                            activity.requestNumber = new JSONObject(json).getJSONObject("results").getString("orderNumber");
                            activity.goToStep(4, false);
                            return;
                        } catch (Exception e6) {
                            e6.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    ViewUtils.restoreView((View) activity.stepLayouts.get(activity.currentStep));
                    return;
                }
            // This branch reads its fields in other roles: message is compared with "error", json
            // is the text shown, and the body is parsed from type.
            case 5:
                if (success) {
                    if ("error".equals(message)) {
                        AppUtils.showMessage(activity.currentActivity, json, 1);
                    } else {
                        try {
                            JSONObject jSONObject9 = new JSONObject(type).getJSONObject("results");
                            String string3 = jSONObject9.getString("fee");
                            // The fee arrives as a string and is converted by a0.w before being
                            // stored in guaranteedAmount.
                            activity.guaranteedAmount = a0.w(string3);
                            activity.availableBalance = jSONObject9.getJSONObject("balance").getDouble("availableBalance");
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                    return;
                }
                return;
            // Same handling as case 4, except there is no "level" branch, so a "level" reply is
            // parsed as a normal result.
            case 6:
                activity.actionButton.setVisibility(View.VISIBLE);
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        ViewUtils.restoreView((View) activity.stepLayouts.get(activity.currentStep));
                        return;
                    } else {
                        try {
                            activity.requestNumber = new JSONObject(json).getJSONObject("results").getString("orderNumber");
                            activity.goToStep(4, false);
                            return;
                        } catch (Exception e8) {
                            e8.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    ViewUtils.restoreView((View) activity.stepLayouts.get(activity.currentStep));
                    return;
                }
            // Side options: the results array fills stepTenLayout, with false passed as the last
            // flag.
            case 7:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                    } else {
                        try {
                            activity.populateSideOptions(activity.stepTenLayout, new JSONObject(json).getJSONArray("results"), false);
                        } catch (Exception e9) {
                            e9.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    return;
                }
                return;
            // Two-factor start: the request number, confirm token and factor type are stored
            // before showVerificationDialog reads them.
            case 8:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                    } else if ("level".equals(type)) {
                        activity.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            JSONObject jSONObject10 = new JSONObject(json).getJSONObject("results");
                            activity.walletNote = jSONObject10.getString("requestNumber");
                            activity.sellerContact = jSONObject10.getString("confirmToken");
                            activity.contactMethod = jSONObject10.getString("twoFaType");
                            activity.showVerificationDialog();
                        } catch (Exception e10) {
                            e10.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                }
                // Runs on every outcome, so the screen always returns to step 7 with the busy flag
                // cleared, even after the verification dialog has opened.
                activity.isBusy = false;
                activity.goToStep(7, true);
                return;
            case 9:
                // Request details are handled in a separate method that shares the same success,
                // type and message checks.
                applyRequestDetails();
                return;
            // Buyer details: stores the buyer's username, stars and level, binds the exchange
            // view, and then picks the screen step from the request step.
            default:
                if (success) {
                    if ("error".equals(type)) {
                        AppUtils.showMessage(activity.currentActivity, message, 2);
                    } else {
                        try {
                            JSONObject jSONObject11 = new JSONObject(json).getJSONObject("results").getJSONObject("buyer");
                            activity.bankName = jSONObject11.getString("username");
                            activity.ratingValue = jSONObject11.getInt("stars");
                            activity.traderLevel = jSONObject11.getInt("userLevel");
                            activity.bindExchangeDetails();
                            // Map the request step to the screen step to show
                            int i14 = activity.stepCount;
                            // Starts at 5, which is the result for stepCount 1 since no branch
                            // below reassigns it. The full mapping is 0 to 0, 1 to 5, 2 to 6, 3 to
                            // 6 when fiat is required (otherwise 8 if attempt is 3, else 7), 4 to
                            // 9, 5 to 10, and anything else to -1.
                            int i15 = 5;
                            if (i14 != 0) {
                                if (i14 != 1) {
                                    if (i14 != 2) {
                                        if (i14 != 3) {
                                            if (i14 != 4) {
                                                if (i14 != 5) {
                                                    i15 = -1;
                                                } else {
                                                    i15 = 10;
                                                }
                                            } else {
                                                i15 = 9;
                                            }
                                        } else if (!activity.isFiatRequired) {
                                            // For a non-reverse order at request step 3, a seller
                                            // state of 3 selects screen step 8 and any other state
                                            // selects 7.
                                            i15 = activity.attempt == 3 ? 8 : 7;
                                        } else {
                                            i15 = 6;
                                        }
                                    } else {
                                        i15 = 6;
                                    }
                                }
                            } else {
                                i15 = 0;
                            }
                            // A stepCount outside 0 to 5 passes -1 here.
                            activity.goToStep(i15, false);
                        } catch (Exception e11) {
                            e11.printStackTrace();
                            return;
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
                    return;
                }
        }
    }

    /**
     * Loads an existing request into the form: prices, limits, flags and coin. It derives
     * guaranteedAmount and, in edit mode at request step 0, locks the fields that must not change.
     */
    private final void applyRequestDetails() {
        String str = this.json;
        ActivityP2PSell activity = this.activity;
        if (this.success) {
            String type = this.type;
            boolean equals = "error".equals(type);
            String message = this.message;
            if (!equals) {
                if ("level".equals(type)) {
                    activity.showInfoDialog(Integer.parseInt(message));
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(str).getJSONObject("results");
                    activity.price = jSONObject.getDouble("priceRaw");
                    activity.balance = Double.parseDouble(jSONObject.getString("balance"));
                    activity.minSalable = Double.parseDouble(jSONObject.getString("minSalable"));
                    activity.transferTime = jSONObject.getInt("transferTime");
                    activity.isGuaranteed = jSONObject.getInt("guaranteed") == 1;
                    activity.isInternal = jSONObject.getInt("internal") == 1;
                    // Unlike the full order load, referencePrice here is taken directly from
                    // commissionPercent rather than computed from commission and price.
                    activity.referencePrice = jSONObject.getDouble("commissionPercent");
                    boolean z = jSONObject.getInt("isReverse") == 1;
                    activity.isFiatRequired = z;
                    // Reverse orders keep only the bank image and title, with all other account
                    // fields empty.
                    if (z) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("bankAccount");
                        activity.selectedBankAccount = new BankAccount("", jSONObject2.getString("img"), jSONObject2.getString("img"), jSONObject2.getString("bankTitle"), "", "", "", "", Boolean.TRUE);
                        // For reverse orders the amount is balance times price, so a balance of 2
                        // at price 50 gives 100. Otherwise it is commissionPercent times price.
                        activity.guaranteedAmount = activity.balance * activity.price;
                    } else {
                        activity.guaranteedAmount = activity.referencePrice * activity.price;
                    }
                    // A missing or malformed network object is caught here and leaves
                    // selectedNetworkId and remark at their earlier values.
                    try {
                        JSONObject jSONObject3 = jSONObject.getJSONObject("network");
                        activity.selectedNetworkId = String.valueOf(jSONObject3.getInt("id"));
                        activity.remark = jSONObject3.getString("name");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject jSONObject4 = jSONObject.getJSONObject("coin");
                    activity.coinId = jSONObject4.getInt("id");
                    activity.coinSymbol = jSONObject4.getString("symbol");
                    activity.marketPrice = Double.parseDouble(jSONObject4.getString("price"));
                    // The formatted balance and minSalable values have any commas removed before
                    // filling the inputs, so the fields hold plain digits.
                    activity.minPriceInput.setText(activity.priceFormatter.E(activity.balance).replace(",", ""));
                    activity.maxAmountInput.setText(activity.priceFormatter.E(activity.minSalable).replace(",", ""));
                    // Only an edit of a request still at step 0 reloads the wallet for the coin
                    // and restores the fiat, guarantee and internal toggles.
                    if (activity.isEditMode && activity.stepCount == 0) {
                        int i2 = activity.coinId;
                        activity.viewModel.fetchWallet(2, i2, "", new P2PSellCallback2(activity, 7));
                        activity.setFiatVisible(activity.isFiatRequired, true);
                        activity.setGuaranteedVisible(activity.isGuaranteed, true);
                        ViewUtils.setToggleState(activity.settingsIcon, activity.isInternal, true);
                        // The fixed choices are dimmed to 0.4 alpha. The coin selector is tagged
                        // "disabled", and the min price input stops taking focus and clicks, so
                        // these values cannot change during the edit.
                        activity.fiatIcon.setAlpha(0.4f);
                        activity.refreshIcon.setAlpha(0.4f);
                        activity.settingsIcon.setAlpha(0.4f);
                        activity.coinLayout.setAlpha(0.4f);
                        activity.coinLayout.setTag("disabled");
                        activity.minPriceInput.setAlpha(0.4f);
                        activity.minPriceInput.setFocusable(false);
                        activity.minPriceInput.setClickable(false);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                AppUtils.showMessage(activity.currentActivity, message, 2);
            }
        } else {
            AppUtils.showMessage(activity.currentActivity, activity.getString(2131887387), 1);
        }
    }
}
