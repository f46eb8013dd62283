/*
 * Applies a finished server response to the screen or fragment that asked for it, with one handler
 * for each value of kind. The constructor stores the target, a transport success flag, a status
 * string, a message and the raw JSON body. run then casts target to the type that kind expects and
 * updates its lists, views and flags. Most handlers follow one scheme: a transport failure shows a
 * string resource, a status of "error" shows the server message, and otherwise the body's
 * "results" is parsed. Paged lists are appended, only the new range is announced, and the loading
 * flag is cleared last.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory;
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistoryBuy;
import telrano.ir.bidarz.activities.ActivityP2PHistorySell;
import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityP2PMessages;
import telrano.ir.bidarz.activities.ActivityP2PProfile;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivityProfileSessions;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySettingsGoogle;
import telrano.ir.bidarz.activities.ActivitySupportContact;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivitySupportTickets;
import telrano.ir.bidarz.activities.ActivitySwapHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;
import telrano.ir.bidarz.activities.ActivityWalletStake;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;
import telrano.ir.bidarz.activities.ActivityWalletTransactionDetails;

import models.BankTypeItem;
import models.ChatMessage;
import models.ClubDetailsItem;
import models.ClubTransaction;
import model.CoinIconResolver;
import models.Compensation;
import models.DepositDetail;
import models.ExchangeRequest;
import models.FaqItem;
import models.FeedbackItem;
import models.OtcHistoryItem;
import models.SessionInfo;
import models.StakeHistoryItem;
import models.SupportTicket;
import models.SwapHistoryItem;
import models.TradeVipOrder;

import org.json.JSONArray;
import org.json.JSONObject;

import dialogs.AppDialog;
import widgets.AnimatedView;
import widgets.RouletteSpinListener;

/**
 * Each instance is a one-shot callback. run reads and writes views and adapters of target, so it
 * must execute on the Android main thread. target must be an instance of the type that kind maps
 * to. Otherwise the cast at the start of the chosen handler throws ClassCastException, and every
 * such cast sits outside the try blocks.
 */
public final class ResponseTask3 implements Runnable{
    /**
     * Receiver of the update. Its runtime type must match kind, for example ActivityClubHistory
     * for kind 1 and FinancialTabFragment for any kind outside 0 to 28.
     */
    public final Object target;
    /**
     * False means the request itself failed. The handlers then show a string resource and do not
     * parse body.
     */
    public final boolean success;
    /**
     * Compared as "error".equals(status), so a null status counts as non-error. Case 4 also checks
     * for "level".
     */
    public final String status;
    /**
     * Server text shown to the user when status is "error". In case 4 with status "level" it must
     * hold a decimal integer.
     */
    public final String message;
    /**
     * Raw JSON text. Most handlers read its "results" member, which is an object for some kinds
     * and an array for others.
     */
    public final String body;
    /**
     * Selects the branch in run. Values 0 to 28 each have their own branch, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;

    /**
     * General constructor, used for any kind. It stores all six values as given.
     */
    public ResponseTask3(Object target, boolean success, String status, String message, String body, int kind) {
        this.kind = kind;
        this.target = target;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    /**
     * Shortcut for the authentication settings screen that fixes kind to 16. Here status comes
     * before success, unlike in the general constructor, so callers must pass the arguments in
     * this order.
     */
    public ResponseTask3(ActivitySettingsAuthentication target, String status, boolean success, String message, String body) {
        this.kind = 16;
        this.target = target;
        this.status = status;
        this.success = success;
        this.message = message;
        this.body = body;
    }

    // kind selects which screen receives the server response
    @Override
    public final void run() {
        // Cases 0 to 6, 11 and the default are handled inline. The other cases delegate to private
        // methods that read the same final fields.
        switch (kind) {
            case 0: {
                // Identity lookup result. An error reopens the form, and success fills the result
                // fields and moves the screen to step 4.
                ActivityAuthenticationInfo activityAuth = (ActivityAuthenticationInfo) target;
                if (success) {
                    // On a server rejection the form comes back and the message goes into the
                    // inline error view rather than a toast.
                    if ("error".equals(status)) {
                        BaseActivity.animateIn(activityAuth.formContainer);
                        activityAuth.errorView.setText(message);
                    } else {
                        try {
                            JSONObject jData = new JSONObject(body).getJSONObject("results");
                            // Each absent key yields empty text, so a partial record still
                            // displays. A missing "results" object throws into the catch before
                            // any field or the step changes.
                            activityAuth.nationalCodeView.setText(jData.has("nationalCode") ? jData.getString("nationalCode") : "");
                            activityAuth.fullNameView.setText(jData.has("fullName") ? jData.getString("fullName") : "");
                            activityAuth.fatherNameView.setText(jData.has("fatherName") ? jData.getString("fatherName") : "");
                            activityAuth.genderView.setText(jData.has("gender") ? jData.getString("gender") : "");
                            activityAuth.birthdateView.setText(jData.has("birthdate") ? jData.getString("birthdate") : "");
                            BaseActivity.animateIn(activityAuth.resultContainer);
                            // The step is set only after every field is written, so a parse
                            // failure part-way keeps the previous step.
                            activityAuth.step = 4;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    BaseActivity.animateIn(activityAuth.formContainer);
                    // On a transport failure the form comes back and a generic string resource is
                    // toasted.
                    AppGlobals.AppUtils.showMessage(activityAuth.context, activityAuth.getString(2131887388), 1);
                }
                break;
            }
            case 1: {
                ActivityClubHistory activity2 = (ActivityClubHistory) target;
                // len is the list size before this page. It is both the adapter insert position
                // and the baseline for counting what this response appended.
                int len = activity2.items.size();
                int added = 0;
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activity2.context, message, 2);
                    } else {
                        try {
                            JSONObject jData = new JSONObject(body).getJSONObject("results");
                            // The total page count is stored before the items are read, so it
                            // updates even if a later item fails to parse.
                            activity2.totalPage = jData.getJSONObject("meta").getInt("totalPage");
                            JSONArray jArray = jData.getJSONArray("transactions");
                            // the whole page counts as added, even if a later item fails to parse
                            added = jArray.length();
                            for (int i = 0; i < added; i++) {
                                JSONObject jRate = jArray.getJSONObject(i);
                                String id = jRate.getString("id");
                                String useType = jRate.getString("useType");
                                Double score = jRate.getDouble("score");
                                String receive = jRate.getString("receive");
                                String reference = jRate.getString("reference");
                                Integer action = jRate.getInt("action");
                                // Date and time are joined with " - " into one display string.
                                String date = jRate.getString("date") + " - " + jRate.getString("time");
                                String description = jRate.getString("description");
                                ClubTransaction transaction = new ClubTransaction();
                                transaction.id = id;
                                transaction.useType = useType;
                                transaction.score = score;
                                transaction.receive = receive;
                                transaction.reference = reference;
                                transaction.action = action;
                                transaction.date = date;
                                transaction.description = description;
                                activity2.items.add(transaction);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activity2.context, activity2.getString(2131887388), 2);
                }
                // Recounts from the list itself. If the fourth of ten items fails to parse, three
                // were appended, so added becomes 3 and positions len to len + 2 are announced.
                added = activity2.items.size() - len;
                // When nothing was appended to a list that started empty, a full refresh lets the
                // adapter show the empty state. When a later page adds nothing, no notification is
                // sent.
                if (added > 0) {
                    activity2.adapter.notifyItemRangeInserted(len, added);
                } else {
                    if (len == 0) activity2.adapter.notifyDataSetChanged();
                }
                // Both the first-load spinner and the footer spinner are hidden on every outcome,
                // including transport failures.
                activity2.loadingView.setVisibility(View.GONE);
                activity2.footerLoadingView.setVisibility(View.GONE);
                if (activity2.items.size() > 0) activity2.emptyView.setVisibility(View.GONE);
                else activity2.emptyView.setVisibility(View.VISIBLE);
                // Cleared on every path, after the views are updated, so the screen can issue
                // another page request.
                activity2.loading = false;
                break;
            }
            case 2:{
                ActivityClubRoulette activity = (ActivityClubRoulette) target;
                if (success) {
                    if ("error".equals(status)) {
                        // On a server error the spin button becomes fully opaque again. The wheel
                        // gets a RouletteSpinListener built with 1 in place of a prize animation.
                        AppGlobals.AppUtils.showMessage(activity.context, message, 1);
                        activity.thirdActionButton.setAlpha(1f);
                        AnimatedView wheel = activity.dataHolder;
                        wheel.motionHandler = new RouletteSpinListener(wheel, 1);
                    } else {
                        try {
                            JSONObject jData = new JSONObject(body).getJSONObject("results");
                            JSONObject jContent = jData.getJSONObject("wol");
                            activity.title = jContent.getString("title");
                            activity.details = jContent.getString("description");
                            JSONObject jPrize = jData.getJSONObject("item");
                            // The prize card combines the wheel title set just above with the won
                            // item's id, score and title. That is why activity.title is assigned
                            // before this line.
                            ClubDetailsItem clubDetailsItem = new ClubDetailsItem(jPrize.getString("id"), activity.title, jPrize.getDouble("score"), jPrize.getString("title"), jContent.getString("summary"), jContent.getString("description"), "", activity.pendingText);
                            activity.tempText = jPrize.getString("reference");
                            int index = jPrize.getInt("index");
                            // The user's updated score from the response replaces the screen's
                            // stored score before the spin starts.
                            activity.score = jData.getJSONObject("user").getDouble("score");
                            // Each of the N wheel slices spans 360 / N whole degrees, truncated by
                            // integer division. With 8 slices s is 45, and with 7 it is 51.
                            int s = 360 / activity.items.size();
                            // The stop angle lands inside the prize's slice, at least 5 degrees
                            // from both borders. For s = 45 and index 3 the angle is 135 + 5..39,
                            // that is 140 to 174. s must exceed 10, which holds for up to 32
                            // slices. At 33 or more nextInt gets 0 or less and throws, and an
                            // empty item list divides by zero. In both cases the catch runs and no
                            // motion handler is set.
                            int prizeAngle = s * index + (new Random().nextInt(s - 10) + 5);
                            AnimatedView wheel = activity.dataHolder;
                            AppDialog dialog = new AppDialog(3, activity, clubDetailsItem);
                            // The dialog is handed to the wheel's new motion task together with
                            // the prize angle rather than shown here.
                            wheel.motionHandler = new UiUpdateTask(wheel, prizeAngle, dialog, 24);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A transport failure resets the button and wheel exactly as a server error
                    // does, but toasts a generic string resource.
                    AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
                    activity.thirdActionButton.setAlpha(1f);
                    AnimatedView wheel = activity.dataHolder;
                    wheel.motionHandler = new RouletteSpinListener(wheel, 1);
                }
                break;
            }
            case 3: {
                // The outcome picks the step. A server error returns to step 1, success advances
                // to step 3, and a transport failure goes to step 2.
                ActivityFastTrades activityFastTrades = (ActivityFastTrades) target;
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activityFastTrades.context, message, 1);
                        activityFastTrades.goToStep(1, false);
                    } else {
                        try {
                            // The body is parsed only to confirm it is JSON. If parsing throws, no
                            // step change happens, but submitting is still cleared below.
                            new JSONObject(body);
                            activityFastTrades.goToStep(3, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // An empty transport message falls back to a string resource. message must not
                    // be null on this path.
                    String message1 = message.length() <= 0 ? activityFastTrades.getString(2131887387) : message;
                    AppGlobals.AppUtils.showMessage(activityFastTrades.context, message1, 1);
                    activityFastTrades.goToStep(2, false);
                }
                // Cleared on every path, after the step change, so a new submission is accepted.
                activityFastTrades.submitting = false;
                break;
            }
            case 4:
                ActivityFinancialAccount activity5 = (ActivityFinancialAccount) target;
                if (success) {
                    if ("error".equals(status)) {
                        // A rejected account returns to step 1. The server message goes into
                        // bankNameText rather than a toast.
                        activity5.animateOut(activity5.step3Layout);
                        BaseActivity.animateIn(activity5.step1Layout);
                        activity5.step = 1;
                        activity5.bankNameText.setText(message);
                    } else {
                        if ("level".equals(status)) {
                            // For status "level", message is parsed with parseInt outside the try.
                            // A non-numeric message therefore throws out of run.
                            activity5.showInfoDialog(Integer.parseInt(message));
                        } else {
                            try {
                                JSONObject jData = new JSONObject(body).getJSONObject("results");
                                // accountId is required. A missing key throws before any detail
                                // text or layout change, so step 3 stays on screen.
                                activity5.accountId = jData.getString("accountId");
                                activity5.detailText1.setText(jData.has("cardNumber") ? jData.getString("cardNumber") : "");
                                activity5.detailText2.setText(jData.has("owner") ? jData.getString("owner") : "");
                                activity5.detailText3.setText(jData.has("depositNumber") ? jData.getString("depositNumber") : "");
                                activity5.detailText4.setText(jData.has("iban") ? jData.getString("iban") : "");
                                activity5.animateOut(activity5.step3Layout);
                                // A status of 1 leads to step 2, and any other value leads to step
                                // 4.
                                if (1 == jData.getInt("status")) {
                                    BaseActivity.animateIn(activity5.step2Layout);
                                    activity5.step = 2;
                                } else {
                                    BaseActivity.animateIn(activity5.step4Layout);
                                    activity5.step = 4;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A transport failure performs the same reset to step 1 as a server error,
                    // with a generic string resource as the toast.
                    activity5.animateOut(activity5.step3Layout);
                    BaseActivity.animateIn(activity5.step1Layout);
                    activity5.step = 1;
                    AppGlobals.AppUtils.showMessage(activity5.context, activity5.getString(2131887388), 1);
                }
                break;
            case 5: {
                ActivityFinancialDepositWithIdHistory activity8 = (ActivityFinancialDepositWithIdHistory) target;
                int len = activity8.items.size();
                int added = 0;
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activity8.context, message, 1);
                    } else {
                        try {
                            JSONObject jPayment = new JSONObject(body).getJSONObject("results");
                            JSONArray jPayments = jPayment.getJSONArray("transactions");
                            // The total page count is stored in startPage.
                            activity8.startPage = jPayment.getJSONObject("meta").getInt("totalPage");
                            added = jPayments.length();
                            for (int i = 0; i < added; i++) {
                                JSONObject obj = jPayments.getJSONObject(i);
                                // The id is the item's position within this page, so every page
                                // restarts at "0" and ids repeat across pages.
                                String id = "" + i;
                                int paymentStatus = obj.getInt("status");
                                // The server status maps to three display states. Status 3 becomes
                                // 0, status 4 becomes 1, and any other value becomes 2.
                                Integer state = paymentStatus == 3 ? 0 : (paymentStatus == 4 ? 1 : 2);
                                String paymentId = obj.getString("paymentId");
                                String userIban = obj.getString("userIban");
                                String referenceNumber = obj.getString("referenceNumber");
                                Double amount = obj.getDouble("amount");
                                String date = obj.getString("date");
                                DepositDetail detail = new DepositDetail();
                                detail.id = id;
                                detail.status = state;
                                detail.paymentId = paymentId;
                                detail.userIban = userIban;
                                detail.referenceNumber = referenceNumber;
                                detail.amount = amount;
                                detail.date = date;
                                activity8.items.add(detail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activity8.context, activity8.getString(2131887388), 1);
                }
                // This uses the same recount and notify rule as case 1.
                added = activity8.items.size() - len;
                if (added > 0) {
                    activity8.historyAdapter.notifyItemRangeInserted(len, added);
                } else {
                    if (len == 0) activity8.historyAdapter.notifyDataSetChanged();
                }
                activity8.loadingGroup.setVisibility(View.GONE);
                // contentGroup is hidden once the list has items and shown while it is empty.
                if (activity8.items.size() > 0) activity8.contentGroup.setVisibility(View.GONE);
                else activity8.contentGroup.setVisibility(View.VISIBLE);
                activity8.loading = false;
                break;
            }
            case 6: {
                ActivityOTCHistoryBuy activity10 = (ActivityOTCHistoryBuy) target;
                int len = activity10.items.size();
                int added = 0;
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activity10.context, message, 1);
                    } else {
                        try {
                            JSONObject jData = new JSONObject(body).getJSONObject("results");
                            // The total page count is stored in firstPage.
                            activity10.firstPage = jData.getJSONObject("meta").getInt("totalPage");
                            JSONArray jArray = jData.getJSONArray("requests");
                            added = jArray.length();
                            for (int i = 0; i < added; i++) {
                                JSONObject jRate = jArray.getJSONObject(i);
                                String id = jRate.getString("id");
                                String requestNumber = jRate.getString("requestNumber");
                                String symbol = jRate.getJSONObject("coin").getString("symbol");
                                // numeric fields are only validated, the formatted strings are shown
                                jRate.getDouble("unitPrice");
                                String unitPrice = jRate.getString("unitPriceString");
                                jRate.getDouble("amount");
                                String amount = jRate.getString("amountString");
                                jRate.getDouble("totalPrice");
                                String totalPrice = jRate.getString("totalPriceString");
                                // Buy history items are always given type 2, while the sell
                                // history handler gives type 1.
                                int type = 2;
                                int walletType = jRate.getInt("walletType");
                                String walletAddress = jRate.getString("walletAddress");
                                String tag = jRate.getString("tag");
                                int requestStatus = jRate.getInt("status");
                                String faStatus = jRate.getString("faStatus");
                                String description = jRate.getString("description");
                                String date = jRate.getString("date");
                                jRate.toString();
                                activity10.items.add(new OtcHistoryItem(id, requestNumber, symbol, unitPrice, amount, totalPrice, type, walletType, walletAddress, tag, requestStatus, faStatus, description, date));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activity10.context, activity10.getString(2131887388), 1);
                }
                // This uses the same recount and notify rule as case 1.
                added = activity10.items.size() - len;
                if (added > 0) {
                    activity10.adapter.notifyItemRangeInserted(len, added);
                } else {
                    if (len == 0) activity10.adapter.notifyDataSetChanged();
                }
                activity10.loadingView.setVisibility(View.GONE);
                activity10.footerLoadingView.setVisibility(View.GONE);
                if (activity10.items.size() > 0) activity10.emptyView.setVisibility(View.GONE);
                else activity10.emptyView.setVisibility(View.VISIBLE);
                // This also ends any pull-to-refresh animation, on every outcome.
                activity10.refreshLayout.setRefreshing(false);
                activity10.loading = false;
                break;
            }
            // Cases 7 to 28 hand off to private methods. Each one casts target itself and reads
            // success, status, message and body from this instance.
            case 7:
                loadOtcSellRequests();
                break;
            case 8:
                loadP2PHistory();
                break;
            case 9:
                loadP2PHistoryBuy();
                break;
            case 10:
                loadP2PHistorySell();
                break;
            case 11: {
                ActivityP2PHistorySellSub activity10 = (ActivityP2PHistorySellSub) target;
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activity10.context, message, 1);
                    } else {
                        try {
                            JSONObject jData = new JSONObject(body).getJSONObject("results");
                            JSONArray jArray = jData.getJSONArray("products");
                            // Scans the products for the one whose id equals orderId. Only the
                            // first match is used, and the loop stops there.
                            for (int i = 0, len = jArray.length(); i < len; i++) {
                                JSONObject jItem = jArray.getJSONObject(i);
                                if (activity10.orderId.equals(jItem.getString("id"))) {
                                    // The matched product's JSON text is stored in dataJson before
                                    // loadOrder is called. When no product matches, neither
                                    // happens.
                                    activity10.dataJson = jItem.toString();
                                    activity10.loadOrder();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activity10.context, activity10.getString(2131887388), 1);
                }
                activity10.loadingView.setVisibility(View.GONE);
                // The empty view follows items, which this handler never changes.
                if (activity10.items.size() > 0) activity10.emptyView.setVisibility(View.GONE);
                else activity10.emptyView.setVisibility(View.VISIBLE);
                activity10.refreshLayout.setRefreshing(false);
                // On this screen isBusy is the request guard and is cleared on every path.
                activity10.isBusy = false;
                break;
            }
            case 12:
                loadP2PMessages();
            break;
            case 13:
                loadP2PProfile();
            break;
            case 14:
                handleResetToken();
            break;
            case 15:
                loadSessions();
            break;
            case 16:
                loadAuthSettings();
            break;
            case 17:
                handleGoogleAuth();
            break;
            case 18:
                loadSupportContacts();
            break;
            case 19:
                loadSupportFaqs();
            break;
            case 20:
                loadSupportTickets();
            break;
            case 21:
                loadSwapHistory();
            break;
            case 22:
                loadTradeVipHistory();
            break;
            case 23:
                loadRobotOrders();
            break;
            case 24:
                loadWalletStake();
            break;
            case 25:
                loadStakeHistory();
            break;
            case 26:
                loadTransactionDetails();
            break;
            case 27:
                loadReferralInfo();
            break;
            case 28:
                loadReferralStats();
            break;
            default: {
                // Any kind without its own case lands here, so target must be a
                // FinancialTabFragment.
                FinancialTabFragment activity = (FinancialTabFragment) target;
                ArrayList< Compensation > array = activity.items;
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activity.activity, message, 2);
                    } else {
                        try {
                            // Here "results" is an array of entries, not an object.
                            JSONArray jArray = new JSONObject(body).getJSONArray("results");
                            for (int i = 0, len = jArray.length(); i < len; i++) {
                                JSONObject jData = jArray.getJSONObject(i);
                                // Ids are positions within this response.
                                String id = String.valueOf(i);
                                // Grouping commas are stripped before parsing, so "1,250,000"
                                // becomes 1250000.0. Any other non-numeric text throws and stops
                                // the loop at that entry.
                                double amount = Double.parseDouble(jData.getString("amount").replace(",", ""));
                                String date = jData.getString("date") + " " + jData.getString("time");
                                // An io value of "i" gives type 6, and any other value gives type
                                // 7.
                                int type = "i".equals(jData.getString("io")) ? 6 : 7;
                                int status = 3;
                                String description = jData.getString("description");
                                int jsonFlag = 1;
                                // Every entry gets status 3 and flag 1, and the entry's full JSON
                                // text is kept on the Compensation.
                                array.add(new Compensation(id, amount, date, type, status, "", "", description, jsonFlag, jData.toString()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activity.activity, activity.getString(2131887388), 2);
                }
                // A full refresh is used on every outcome, whether or not the list grew.
                activity.adapter.notifyDataSetChanged();
                activity.loadingView.setVisibility(View.GONE);
                // contentView is hidden when entries exist and shown when the list is empty.
                if (array.size() > 0) activity.contentView.setVisibility(View.GONE);
                else activity.contentView.setVisibility(View.VISIBLE);
                activity.loading = false;
                break;
            }
        }
    }
    /**
     * Handles kind 7, the OTC sell history. It parses "requests" like case 6 but gives each item
     * type 1 and can change its status.
     */
    private void loadOtcSellRequests() {
        ActivityOTCHistorySell activity9 = (ActivityOTCHistorySell) target;
        int len = activity9.items.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity9.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    // The total page count is stored in firstPage.
                    activity9.firstPage = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("requests");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jRate = jArray.getJSONObject(i);
                        String id = jRate.getString("id");
                        String requestNumber = jRate.getString("requestNumber");
                        String symbol = jRate.getJSONObject("coin").getString("symbol");
                        // numeric fields are only validated, the formatted strings are shown
                        jRate.getDouble("unitPrice");
                        String unitPrice = jRate.getString("unitPriceString");
                        jRate.getDouble("amount");
                        String amount = jRate.getString("amountString");
                        jRate.getDouble("totalPrice");
                        String totalPrice = jRate.getString("totalPriceString");
                        int type = 1;
                        int walletType = jRate.getInt("walletType");
                        String walletAddress = jRate.getString("walletAddress");
                        String tag = jRate.getString("tag");
                        int requestStatus = jRate.getInt("status");
                        // a rejected withdrawal overrides the request status
                        if (jRate.getInt("withdrawStatus") == 2) {
                            requestStatus = 5;
                        }
                        // A withdrawStatus other than 2 leaves the server status unchanged.
                        String faStatus = jRate.getString("faStatus");
                        String description = jRate.getString("description");
                        String date = jRate.getString("date");
                        jRate.toString();
                        activity9.items.add(new OtcHistoryItem(id, requestNumber, symbol, unitPrice, amount, totalPrice, type, walletType, walletAddress, tag, requestStatus, faStatus, description, date));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity9.context, activity9.getString(2131887388), 1);
        }
        // This uses the same recount and notify rule as case 1.
        added = activity9.items.size() - len;
        if (added > 0) {
            activity9.adapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activity9.adapter.notifyDataSetChanged();
        }
        activity9.loadingView.setVisibility(View.GONE);
        activity9.footerLoadingView.setVisibility(View.GONE);
        if (activity9.items.size() > 0) activity9.emptyView.setVisibility(View.GONE);
        else activity9.emptyView.setVisibility(View.VISIBLE);
        activity9.refreshLayout.setRefreshing(false);
        activity9.loading = false;
    }
    /**
     * Handles kind 8, the P2P request history. Each request becomes an ExchangeRequest whose
     * prices and amounts come from the server as strings.
     */
    private void loadP2PHistory () {
        ActivityP2PHistory activityP2PHistory = (ActivityP2PHistory) target;
        int len = activityP2PHistory.items.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activityP2PHistory.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    // The total page count is stored in pageSize.
                    activityP2PHistory.pageSize = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("requests");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        // A type of 1 marks a buy and is stored as request type 1 with the buyer's
                        // encrypted id. Any other type is stored as 2 with the seller's id.
                        boolean isBuy = jItem.getInt("type") == 1;
                        JSONObject jUser = jItem.getJSONObject("user");
                        // Bank details are read only when isReverse is present and equals 1. In
                        // that case bankAccount with bankTitle and img is required, and a missing
                        // key throws and skips the rest of the page.
                        boolean hasBankAccount = jItem.has("isReverse") && jItem.getInt("isReverse") == 1;
                        String bankName = "", paymentDetails = "";
                        if (hasBankAccount) {
                            JSONObject jBank = jItem.getJSONObject("bankAccount");
                            bankName = jBank.getString("bankTitle");
                            paymentDetails = jBank.getString("img");
                        }
                        // Numeric price and amount slots receive -1 while the string slots receive
                        // the server values. The item's full JSON text is kept as the last
                        // argument.
                        activityP2PHistory.items.add(new ExchangeRequest(jItem.getString("rId"), jItem.getString("requestNumber"), jItem.getString("symbol"), -1d, jItem.getString("unitPrice"), -1d, jItem.getString("amount"), -1d, jItem.getString("totalPrice"), -1d, -1, isBuy ? 1 : 2, jUser.getInt("stars"), jItem.getInt("status"), jItem.getString("faStatus"), false, false, jUser.getString("username"), isBuy ? jItem.getString("encryptedBuyerId") : jItem.getString("encryptedSellerId"), jItem.getString("date"), hasBankAccount, bankName, paymentDetails, jItem.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activityP2PHistory.context, activityP2PHistory.getString(2131887388), 1);
        }
        // This uses the same recount and notify rule as case 1.
        added = activityP2PHistory.items.size() - len;
        if (added > 0) {
            activityP2PHistory.historyAdapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activityP2PHistory.historyAdapter.notifyDataSetChanged();
        }
        activityP2PHistory.loadingLayout.setVisibility(View.GONE);
        activityP2PHistory.nextPageLayout.setVisibility(View.GONE);
        if (activityP2PHistory.items.size() > 0) activityP2PHistory.emptyLayout.setVisibility(View.GONE);
        else activityP2PHistory.emptyLayout.setVisibility(View.VISIBLE);
        activityP2PHistory.swipeRefresh.setRefreshing(false);
        activityP2PHistory.loading = false;
    }
    /**
     * Handles kind 9. Each item is recorded as request type 2, with requiredAmount as its amount,
     * no counterpart username and encryptedUserId as the id.
     */
    private void loadP2PHistoryBuy () {
        ActivityP2PHistoryBuy activityP2PHistoryBuy = (ActivityP2PHistoryBuy) target;
        int len = activityP2PHistoryBuy.items.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activityP2PHistoryBuy.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    activityP2PHistoryBuy.pageSize = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("requests");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        // This uses the same isReverse and bankAccount rule as loadP2PHistory.
                        boolean hasBankAccount = jItem.has("isReverse") && jItem.getInt("isReverse") == 1;
                        String bankName = "", paymentDetails = "";
                        if (hasBankAccount) {
                            JSONObject jBank = jItem.getJSONObject("bankAccount");
                            bankName = jBank.getString("bankTitle");
                            paymentDetails = jBank.getString("img");
                        }
                        activityP2PHistoryBuy.items.add(new ExchangeRequest(jItem.getString("rId"), jItem.getString("requestNumber"), jItem.getString("symbol"), -1d, jItem.getString("unitPrice"), -1d, jItem.getString("requiredAmount"), -1d, "", -1d, -1, 2, 0, jItem.getInt("status"), jItem.getString("faStatus"), false, false, "", jItem.getString("encryptedUserId"), jItem.getString("date"), hasBankAccount, bankName, paymentDetails, jItem.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activityP2PHistoryBuy.context, activityP2PHistoryBuy.getString(2131887388), 1);
        }
        // This uses the same recount and notify rule as case 1.
        added = activityP2PHistoryBuy.items.size() - len;
        if (added > 0) {
            activityP2PHistoryBuy.historyAdapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activityP2PHistoryBuy.historyAdapter.notifyDataSetChanged();
        }
        activityP2PHistoryBuy.loadingLayout.setVisibility(View.GONE);
        activityP2PHistoryBuy.nextPageLayout.setVisibility(View.GONE);
        if (activityP2PHistoryBuy.items.size() > 0) activityP2PHistoryBuy.emptyLayout.setVisibility(View.GONE);
        else activityP2PHistoryBuy.emptyLayout.setVisibility(View.VISIBLE);
        activityP2PHistoryBuy.swipeRefresh.setRefreshing(false);
        activityP2PHistoryBuy.loading = false;
    }
    /**
     * Handles kind 10, the user's sell offers from "products". Each offer is stored as request
     * type 1 with numeric price, inventory and minSalable values.
     */
    private void loadP2PHistorySell () {
        ActivityP2PHistorySell activityP2PHistorySell = (ActivityP2PHistorySell) target;
        int len = activityP2PHistorySell.items.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activityP2PHistorySell.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    activityP2PHistorySell.pageSize = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("products");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        JSONObject jCoin = jItem.getJSONObject("coin");
                        boolean hasBankAccount = jItem.has("isReverse") && jItem.getInt("isReverse") == 1;
                        String bankName = "", paymentDetails = "";
                        if (hasBankAccount) {
                            JSONObject jBank = jItem.getJSONObject("bankAccount");
                            bankName = jBank.getString("bankTitle");
                            paymentDetails = jBank.getString("img");
                        }
                        // The request count is the length of the item's requests array. Status 1
                        // and 2 pass through, and every other value becomes 3. guaranteed and
                        // internal are true only when they equal 1, and created serves as the
                        // date.
                        activityP2PHistorySell.items.add(new ExchangeRequest(jItem.getString("id"), jItem.getString("orderNumber"), jCoin.getString("symbol"), jItem.getDouble("price"), "", -1d, "", jItem.getDouble("inventory"), "", jItem.getDouble("minSalable"), jItem.getJSONArray("requests").length(), 1, 0, jItem.getInt("status") == 1 ? 1 : (jItem.getInt("status") == 2 ? 2 : 3), jItem.getString("faStatus"), jItem.getInt("guaranteed") == 1, jItem.getInt("internal") == 1, "", "", jItem.getString("created"), hasBankAccount, bankName, paymentDetails, jItem.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activityP2PHistorySell.context, activityP2PHistorySell.getString(2131887388), 1);
        }
        // This uses the same recount and notify rule as case 1.
        added = activityP2PHistorySell.items.size() - len;
        if (added > 0) {
            activityP2PHistorySell.historyAdapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activityP2PHistorySell.historyAdapter.notifyDataSetChanged();
        }
        activityP2PHistorySell.loadingLayout.setVisibility(View.GONE);
        activityP2PHistorySell.nextPageLayout.setVisibility(View.GONE);
        if (activityP2PHistorySell.items.size() > 0) activityP2PHistorySell.emptyLayout.setVisibility(View.GONE);
        else activityP2PHistorySell.emptyLayout.setVisibility(View.VISIBLE);
        activityP2PHistorySell.swipeRefresh.setRefreshing(false);
        activityP2PHistorySell.loading = false;
    }
    /**
     * Handles kind 12. Unlike most handlers, it reads the error flag from message, the error text
     * from body and the JSON text from status.
     */
    private void loadP2PMessages () {
        ActivityP2PMessages activity = (ActivityP2PMessages) target;
        if (success) {
            if ("error".equals(message)) {
                AppGlobals.AppUtils.showMessage(activity.context, body, 1);
            } else {
                try {
                    JSONObject jResults = new JSONObject(status).getJSONObject("results");
                    activity.isBlocked = jResults.getBoolean("isBlocked");
                    activity.isMuted = jResults.getBoolean("isPinned");
                    JSONArray jArray = jResults.getJSONArray("messages");
                    // start marks where this batch begins, so only the new rows are announced to
                    // the adapter.
                    int start = activity.messages.size();
                    for (int i = 0, len = jArray.length(); i < len; i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        // Direction is 1 when fromUsername equals the peer and 2 otherwise. seen
                        // is true only for a value of 1, and the time is joined to the date with a
                        // space.
                        activity.messages.add(new ChatMessage(jData.getString("messageId"), activity.peerUser, jData.getString("mainText"), jData.getString("date") + " " + jData.getString("time"), null, activity.peerUser.equals(jData.getString("fromUsername")) ? 1 : 2, jData.getInt("seen") == 1));
                        jData.toString();
                    }
                    activity.messagesAdapter.notifyItemRangeInserted(start, activity.messages.size() - start);
                    // After insertion the list jumps to the newest message at the end.
                    activity.messagesList.scrollToPosition(activity.messages.size() - 1);
                    // These view updates sit inside the try, so a parse failure leaves the loading
                    // view and empty view as they were.
                    activity.loadingView.setVisibility(View.GONE);
                    if (activity.messages.size() > 0) activity.emptyView.setVisibility(View.GONE);
                    else activity.emptyView.setVisibility(View.VISIBLE);
                    activity.updateUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        // Cleared on every path so the next message request can start.
        activity.isLoading = false;
    }
    /**
     * Handles kind 13. It fills the profile header and appends one page of feedback entries to
     * reviews.
     */
    private void loadP2PProfile () {
        ActivityP2PProfile activity = (ActivityP2PProfile) target;
        int len = activity.reviews.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    // averageScore arrives as a string and is parsed to float. A non-numeric value
                    // ends parsing before any review is added.
                    activity.ratingBar.setRating(Float.parseFloat(jData.getString("averageScore")));
                    activity.completionView.setText(String.valueOf(jData.getInt("successBuyCount")));
                    activity.tradesView.setText(String.valueOf(jData.getInt("successSellCount")));
                    JSONObject jUser = jData.getJSONObject("user");
                    activity.usernameView.setText(jUser.getString("username"));
                    // registeredAt is inserted into a format string resource.
                    activity.ratingCountView.setText(String.format(activity.getString(2131887161), jUser.getString("registeredAt")));
                    String avatarUrl = jUser.getString("avatar");
                    int userLevel = jUser.getInt("userLevel");
                    activity.verifiedIcon.setImageResource(CoinIconResolver.iconForLevel(userLevel));
                    JSONObject jFeedbacks = jData.getJSONObject("feedbacks");
                    // The feedback total page count is stored in startPage.
                    activity.startPage = jFeedbacks.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jFeedbacks.getJSONArray("items");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jFeedback = jArray.getJSONObject(i);
                        String id = jFeedback.getString("id");
                        String writer = jFeedback.getJSONObject("writer").getString("username");
                        String text = jFeedback.getString("context");
                        Integer side = jFeedback.getInt("sideInt");
                        Double star = jFeedback.getDouble("star");
                        String date = jFeedback.getString("date") + " " + jFeedback.getString("time");
                        FeedbackItem feedback = new FeedbackItem();
                        feedback.id = id;
                        feedback.writer = writer;
                        feedback.side = side;
                        feedback.star = star;
                        feedback.date = date;
                        feedback.text = text;
                        activity.reviews.add(feedback);
                    }
                    // The avatar is requested only when the URL is non-empty and does not contain
                    // "default". This check runs after the feedback loop, so a bad feedback entry
                    // also skips the avatar. The image result goes to ResponseTask2.
                    if (avatarUrl.length() > 0 && !avatarUrl.contains("default")) {
                        activity.viewModel.loadImage(avatarUrl, 100, new ResponseTask2(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        // This uses the same recount and notify rule as case 1.
        added = activity.reviews.size() - len;
        if (added > 0) {
            activity.reviewsAdapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activity.reviewsAdapter.notifyDataSetChanged();
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.footerLoading.setVisibility(View.GONE);
        if (activity.reviews.size() > 0) activity.emptyView.setVisibility(View.GONE);
        else activity.emptyView.setVisibility(View.VISIBLE);
        activity.isLoading = false;
    }
    /**
     * Handles kind 14. A successful response stores the reset token and advances the screen to the
     * code entry step.
     */
    private void handleResetToken() {
        ActivityProfileReset activity = (ActivityProfileReset) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
                BaseActivity.animateIn(activity.formContainer);
            } else {
                try {
                    // If the token cannot be read, resetToken keeps its previous value.
                    activity.resetToken = new JSONObject(body).getJSONObject("results").getString("resetToken");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // The code step is shown and currentStep becomes 2 even when the token failed to
                // parse, because these lines sit outside the try.
                BaseActivity.animateIn(activity.codeContainer);
                activity.currentStep = 2;
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
            BaseActivity.animateIn(activity.formContainer);
        }
        // Cleared on every path so another request can be sent.
        activity.requestInFlight = false;
    }
    /**
     * Handles kind 15. The "results" array of sessions is appended to progressPanel, and the
     * stopPanel adapter is refreshed.
     */
    private void loadSessions() {
        ActivityProfileSessions activity = (ActivityProfileSessions) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONArray jArray = new JSONObject(body).getJSONArray("results");
                    for (int i = 0, len = jArray.length(); i < len; i++) {
                        JSONObject jSession = jArray.getJSONObject(i);
                        JSONObject jAgent = jSession.getJSONObject("agentInfo");
                        String id = jSession.getString("id");
                        String platform = jAgent.getString("platform");
                        // The agent text is userAgent and version joined by a space.
                        String agent = jAgent.getString("userAgent") + " " + jAgent.getString("version");
                        String ip = jSession.getString("ip");
                        String sessionType = jSession.getString("sessionTypeString");
                        Boolean current = jSession.getBoolean("isCurrent");
                        SessionInfo session = new SessionInfo();
                        session.id = id;
                        session.platform = platform;
                        session.agent = agent;
                        session.ip = ip;
                        session.sessionType = sessionType;
                        session.isCurrent = current;
                        activity.progressPanel.add(session);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        // The list is not cleared first, so a second response appends its sessions after the first
        // set.
        activity.stopPanel.notifyDataSetChanged();
        activity.marketPanel.setVisibility(View.GONE);
        // amountPanel is shown only while the session list is empty.
        if (activity.progressPanel.size() > 0) activity.amountPanel.setVisibility(View.GONE);
        else activity.amountPanel.setVisibility(View.VISIBLE);
        activity.loadingPanel = false;
    }
    /**
     * Handles kind 16 and is reached through the five-argument constructor. Like loadP2PMessages,
     * it reads the error flag from message, the error text from body and the JSON text from
     * status.
     */
    private void loadAuthSettings() {
        ActivitySettingsAuthentication activity = (ActivitySettingsAuthentication) target;
        // Hidden first, on every outcome.
        activity.avatarContainer.setVisibility(View.GONE);
        if (success) {
            if ("error".equals(message)) {
                AppGlobals.AppUtils.showMessage(activity.context, body, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(status).getJSONObject("results");
                    // pendingTarget holds authLevel and selects which view the switch below
                    // reveals.
                    activity.pendingTarget = jData.getInt("authLevel");
                    int selfieStatus = jData.getInt("imageStatus");
                    int basicInfoStatus = jData.getInt("basicInfoStatus");
                    int videoStatus = jData.getInt("videoStatus");
                    // The higher of the image and video statuses drives the selfie icon. For
                    // example, an image status of 1 and a video status of 3 gives 3.
                    int maxSelfieStatus = Math.max(selfieStatus, videoStatus);
                    JSONObject jUser = jData.getJSONObject("user");
                    // Five user strings are stored in the fields as named here. The first three
                    // are also shown in labels below.
                    activity.idBackPath = jUser.getString("nickname");
                    activity.selfiePath = jUser.getString("cellphone");
                    activity.idFrontUrl = jUser.getString("email");
                    activity.idBackUrl = jUser.getString("contactUserId");
                    activity.selfieUrl = jUser.getString("fullName");
                    boolean isPhoneConfirmed = jUser.getBoolean("isCellphoneConfirmed");
                    boolean isEmailConfirmed = jUser.getBoolean("isEmailConfirmed");
                    // Each label falls back to the same string resource when the server value is
                    // empty.
                    activity.idFrontLabel.setText(activity.idBackPath.length() > 0 ? activity.idBackPath : activity.getString(2131887652));
                    activity.idBackLabel.setText(activity.selfiePath.length() > 0 ? activity.selfiePath : activity.getString(2131887652));
                    activity.selfieLabel.setText(activity.idFrontUrl.length() > 0 ? activity.idFrontUrl : activity.getString(2131887652));
                    // selfieImage is shown only while the email is unconfirmed.
                    activity.selfieImage.setVisibility(isEmailConfirmed ? View.GONE : View.VISIBLE);
                    String avatarUrl = jUser.getString("avatar");
                    int userRate = jUser.getInt("userStars");
                    int userLevel = jUser.getJSONObject("userRate").getInt("level");
                    // Level 1 shows phoneView with one text if the image status is 1, otherwise
                    // another text if the video status is 1. Level 2 shows addressView, and any
                    // other level shows emailView.
                    switch (activity.pendingTarget) {
                        case 1:
                            activity.phoneView.setVisibility(View.VISIBLE);
                            if (selfieStatus == 1) activity.phoneView.setText(2131887307);
                            else if (videoStatus == 1) activity.phoneView.setText(2131887308);
                            break;
                        case 2:
                            activity.addressView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            activity.emailView.setVisibility(View.VISIBLE);
                            break;
                    }
                    ActivitySettingsAuthentication.setStatusIcon(activity.idBackStatusIcon, basicInfoStatus);
                    ActivitySettingsAuthentication.setStatusIcon(activity.selfieStatusIcon, maxSelfieStatus);
                    activity.ratingBar.setRating(userRate);
                    // The level icon is chosen by CoinIconResolver from userRate.level, the same
                    // way as on the P2P profile.
                    activity.idFrontStatusIcon.setImageResource(CoinIconResolver.iconForLevel(userLevel));
                    // This uses the same avatar rule as the P2P profile, and the image result goes
                    // to SettingsAuthenticationCallback.
                    if (avatarUrl.length() > 0 && !avatarUrl.contains("default")) {
                        activity.viewModel.loadImage(avatarUrl, 100, new SettingsAuthenticationCallback(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The transport failure uses a different string resource from most other handlers.
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887387), 1);
        }
        // Reset on every path, including failures.
        activity.idFrontUploaded = false;
    }
    /**
     * Handles kind 17. What a successful response does depends on autoSubmit.
     */
    private void handleGoogleAuth() {
        ActivitySettingsGoogle activity = (ActivitySettingsGoogle) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    boolean active = jData.getBoolean("isActive");
                    // With autoSubmit set, this response is the initial setup load. The flag is
                    // cleared so that the next successful response takes the finishing branch.
                    if (activity.autoSubmit) {
                        activity.autoSubmit = false;
                        activity.instructionView.setText(jData.getString("gaCode"));
                        // When the setting is active, the form and verifiedView are hidden and
                        // disabledView is shown. When inactive, the reverse applies.
                        if (active) {
                            activity.formContainer.setVisibility(View.GONE);
                            activity.verifiedView.setVisibility(View.GONE);
                            activity.disabledView.setVisibility(View.VISIBLE);
                        } else {
                            activity.formContainer.setVisibility(View.VISIBLE);
                            activity.verifiedView.setVisibility(View.VISIBLE);
                            activity.disabledView.setVisibility(View.GONE);
                        }
                        activity.copyButtonView.setVisibility(View.GONE);
                        activity.stepOneView.setVisibility(View.VISIBLE);
                        // Starts a countdown of 60. attemptCount holds the value and stepOneView
                        // shows it formatted by formatCountdown.
                        activity.attemptCount = 60;
                        activity.stepOneView.setText(AppGlobals.AppUtils.formatCountdown(60));
                    } else {
                        // Otherwise the current isActive state goes back to the caller under
                        // "extra_is_active" with RESULT_OK, and the screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("extra_is_active", active);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        // Cleared on every path, including after finish.
        activity.submitting = false;
    }
    /**
     * Handles kind 18. It inflates one layout per contact entry and appends it. The container is
     * never cleared, so a repeated response adds a second set.
     */
    private void loadSupportContacts() {
        ActivitySupportContact activity = (ActivitySupportContact) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    JSONArray jList = jData.getJSONArray("list");
                    for (int i = 0, len = jList.length(); i < len; i++) {
                        JSONObject object = jList.getJSONObject(i);
                        ViewGroup container = activity.contactContainer;
                        // Inflated with attachToRoot false so bindContactItem can fill the view
                        // before it is added to the container.
                        View contactView = activity.layoutInflater.inflate(2131558559, container, false);
                        activity.bindContactItem(contactView, object);
                        container.addView(contactView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
    }
    /**
     * Handles kind 19. It rebuilds the category list and the filtered FAQ list from a "results"
     * array of categories.
     */
    private void loadSupportFaqs() {
        ActivitySupportFaqs activity = (ActivitySupportFaqs) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                // Both lists are cleared only when a valid response arrives. Errors keep whatever
                // was displayed.
                activity.faqItems.clear();
                activity.categoryItems.clear();
                // Position 0 of the category list is a fixed string resource, so server category i
                // sits at spinner position i + 1.
                activity.categoryItems.add(activity.getString(2131886148));
                try {
                    JSONArray jArray = new JSONObject(body).getJSONArray("results");
                    String keyphrase = activity.searchInput.getText().toString();
                    // Subtracting 1 maps the spinner position to the server index. Position 0
                    // gives -1, which means no category filter.
                    int categoryIndex = activity.categorySpinner.getSelectedItemPosition() - 1;
                    for (int i = 0, len = jArray.length(); i < len; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        String category = jItem.getString("category");
                        activity.categoryItems.add(category);
                        // A header entry with an empty id and flag true is added for each category
                        // that passes the filter, even if none of its questions match.
                        if (categoryIndex < 0 || categoryIndex == i) {
                            activity.faqItems.add(new FaqItem("", category, "", i, true));
                        }
                        JSONArray itemsArray = jItem.getJSONArray("items");
                        for (int j = 0, len2 = itemsArray.length(); j < len2; j++) {
                            JSONObject object = itemsArray.getJSONObject(j);
                            String question = object.getString("title"), answer = object.getString("description");
                            // A question is kept when it is in the selected category and, if the
                            // search text is non-empty, that text appears in its title or
                            // description. contains is case-sensitive.
                            if ((categoryIndex < 0 || categoryIndex == i) &&
                                    (keyphrase.length() < 1 || question.contains(keyphrase) || answer.contains(keyphrase))) {
                                activity.faqItems.add(new FaqItem(object.getString("id"), question, answer, i, false));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If only headers remain, for example after searching for a word no question
                // contains, the list is emptied so the empty view appears. An empty list also
                // passes allMatch.
                if (activity.faqItems.stream().allMatch(item -> ((FaqItem) item).id.isEmpty())) activity.faqItems.clear();
                activity.faqAdapter.notifyDataSetChanged();
                activity.categoryAdapter.notifyDataSetChanged();
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
        // contentView is hidden when entries exist and shown otherwise.
        if (activity.faqItems.size() > 0) activity.contentView.setVisibility(View.GONE);
        else activity.contentView.setVisibility(View.VISIBLE);
        activity.loading = false;
    }
    /**
     * Handles kind 20. It appends tickets from the "results" array to two lists.
     */
    private void loadSupportTickets() {
        ActivitySupportTickets activity = (ActivitySupportTickets) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONArray jArray = new JSONObject(body).getJSONArray("results");
                    for (int i = 0, len = jArray.length(); i < len; i++) {
                        JSONObject jTicket = jArray.getJSONObject(i);
                        String ticketId = jTicket.getString("ticketId");
                        jTicket.getInt("ticketNumber");
                        String department = jTicket.getString("department");
                        String ticketMessage = jTicket.getString("message");
                        String date = jTicket.getString("date") + " " + jTicket.getString("time");
                        // Closed tickets get status 5 and open ones get 1.
                        int ticketStatus = jTicket.getBoolean("closed") ? 5 : 1;
                        boolean closed = jTicket.getBoolean("closed");
                        activity.ticketItems.add(new SupportTicket(ticketId, department, ticketMessage, date, ticketStatus, closed));
                        // A second, separate SupportTicket with the same fields goes into
                        // pendingTickets. Both lists grow by one per ticket, and neither is
                        // cleared first.
                        String pendingId = jTicket.getString("ticketId");
                        jTicket.getInt("ticketNumber");
                        String pendingDepartment = jTicket.getString("department");
                        String pendingMessage = jTicket.getString("message");
                        String pendingDate = jTicket.getString("date") + " " + jTicket.getString("time");
                        int pendingStatus = jTicket.getBoolean("closed") ? 5 : 1;
                        boolean pendingClosed = jTicket.getBoolean("closed");
                        activity.pendingTickets.add(new SupportTicket(pendingId, pendingDepartment, pendingMessage, pendingDate, pendingStatus, pendingClosed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        // Only ticketAdapter is refreshed.
        activity.ticketAdapter.notifyDataSetChanged();
        activity.loadingLayout.setVisibility(View.GONE);
        if (activity.ticketItems.size() > 0) activity.emptyLayout.setVisibility(View.GONE);
        else activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.loading = false;
    }
    /**
     * Handles kind 21, one page of swap requests.
     */
    private void loadSwapHistory() {
        ActivitySwapHistory activity = (ActivitySwapHistory) target;
        int len = activity.historyItems.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 2);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    // The total page count is stored in currentPage.
                    activity.currentPage = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("requests");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        // The pay and receive symbols come from nested coin objects, and date and
                        // time are joined with a space.
                        activity.historyItems.add(new SwapHistoryItem(jItem.getString("id"), jItem.getJSONObject("payCoin").getString("symbol"), jItem.getJSONObject("receiveCoin").getString("symbol"), jItem.getDouble("payAmount"), jItem.getDouble("receiveAmount"), jItem.getDouble("rate"), jItem.getInt("status"), jItem.getString("date") + " " + jItem.getString("time")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 2);
        }
        // This uses the same recount and notify rule as case 1.
        added = activity.historyItems.size() - len;
        if (added > 0) {
            activity.historyAdapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activity.historyAdapter.notifyDataSetChanged();
        }
        activity.firstLoadingView.setVisibility(View.GONE);
        activity.pageLoadingView.setVisibility(View.GONE);
        if (activity.historyItems.size() > 0) activity.contentView.setVisibility(View.GONE);
        else activity.contentView.setVisibility(View.VISIBLE);
        activity.isLoading = false;
    }
    /**
     * Handles kind 22, one page of VIP trade orders.
     */
    private void loadTradeVipHistory() {
        ActivityTradeVIPHistory activity = (ActivityTradeVIPHistory) target;
        int len = activity.items.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 2);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    // The total page count is stored in startPage.
                    activity.startPage = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("orders");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        // The total is computed here as amount times price, so 0.5 at 40000 gives
                        // 20000. created_at is read as an int and passed to formatDate with true.
                        activity.items.add(new TradeVipOrder(jItem.getInt("id"), jItem.getString("side"), jItem.getDouble("price"), jItem.getDouble("amount"), jItem.getDouble("amount") * jItem.getDouble("price"), jItem.getInt("status"), AppGlobals.AppUtils.formatDate(jItem.getInt("created_at"), true)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 2);
        }
        // This uses the same recount and notify rule as case 1.
        added = activity.items.size() - len;
        if (added > 0) {
            activity.adapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activity.adapter.notifyDataSetChanged();
        }
        activity.loadingView.setVisibility(View.GONE);
        if (activity.items.size() > 0) activity.contentContainer.setVisibility(View.GONE);
        else activity.contentContainer.setVisibility(View.VISIBLE);
        activity.loading = false;
    }
    /**
     * Handles kind 23. It builds the same TradeVipOrder list as the VIP history but leaves side
     * empty for every order.
     */
    private void loadRobotOrders() {
        ActivityTradeVIPRobotDetails activity = (ActivityTradeVIPRobotDetails) target;
        int len = activity.items.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 2);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    activity.startPage = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("orders");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        activity.items.add(new TradeVipOrder(jItem.getInt("id"), "", jItem.getDouble("price"), jItem.getDouble("amount"), jItem.getDouble("amount") * jItem.getDouble("price"), jItem.getInt("status"), AppGlobals.AppUtils.formatDate(jItem.getInt("created_at"), true)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 2);
        }
        // This uses the same recount and notify rule as case 1.
        added = activity.items.size() - len;
        if (added > 0) {
            activity.adapter.notifyItemRangeInserted(len, added);
        } else {
            if (len == 0) activity.adapter.notifyDataSetChanged();
        }
        activity.loadingView.setVisibility(View.GONE);
        if (activity.items.size() > 0) activity.contentContainer.setVisibility(View.GONE);
        else activity.contentContainer.setVisibility(View.VISIBLE);
        activity.loading = false;
    }
    /**
     * Handles kind 24. It fills the plan list and the descriptive content of the staking screen.
     */
    private void loadWalletStake() {
        ActivityWalletStake activity = (ActivityWalletStake) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    JSONArray jPlans = jData.getJSONArray("plans");
                    JSONArray jList = jData.getJSONArray("content");
                    // Plans become BankTypeItem entries appended to items. No adapter is notified
                    // here.
                    for (int i = 0, len = jPlans.length(); i < len; i++) {
                        JSONObject jPlan = jPlans.getJSONObject(i);
                        Integer planId = jPlan.getInt("id");
                        String description = jPlan.getString("description");
                        jData.toString();
                        activity.items.add(new BankTypeItem(planId, description));
                    }
                    // Each content entry becomes a styled text view built from its text and style,
                    // appended to listContainer. The plans loop runs first, so a bad plan also
                    // skips all content.
                    for (int i = 0, len = jList.length(); i < len; i++) {
                        JSONObject jItem = jList.getJSONObject(i);
                        ViewGroup listContainer = activity.listContainer;
                        listContainer.addView(AppGlobals.AppUtils.createStyledText(activity.getLayoutInflater(), listContainer, jItem.getString("text"), jItem.getString("style")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
    }
    /**
     * Handles kind 25, one page of staking requests.
     */
    private void loadStakeHistory() {
        ActivityWalletStakeHistory activity = (ActivityWalletStakeHistory) target;
        int len = activity.historyItems.size();
        int added = 0;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activity.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    // The total page count is stored in initialPage.
                    activity.initialPage = jData.getJSONObject("meta").getInt("totalPage");
                    JSONArray jArray = jData.getJSONArray("requests");
                    added = jArray.length();
                    for (int i = 0; i < added; i++) {
                        JSONObject jItem = jArray.getJSONObject(i);
                        JSONObject jCoin = jItem.getJSONObject("coin");
                        String id = jItem.getString("id");
                        Double amount = jItem.getDouble("amount");
                        Double received = jItem.getDouble("received");
                        Double fine = jItem.getDouble("fine");
                        String symbol = jCoin.getString("symbol");
                        String date = jItem.getString("date");
                        // A status of 2 stays 2, and every other value becomes 1.
                        Integer stakeStatus = jItem.getInt("status") == 2 ? 2 : 1;
                        Integer months = jItem.getInt("months");
                        Integer count = jItem.getInt("count");
                        // The value is discarded, but a missing requestNumber key still throws and
                        // ends the page at this item.
                        jItem.getString("requestNumber");
                        String description = jItem.getString("description");
                        StakeHistoryItem historyItem = new StakeHistoryItem();
                        historyItem.id = id;
                        historyItem.amount = amount;
                        historyItem.received = received;
                        historyItem.fine = fine;
                        historyItem.symbol = symbol;
                        historyItem.date = date;
                        historyItem.status = stakeStatus;
                        historyItem.months = months;
                        historyItem.count = count;
                        historyItem.description = description;
                        activity.historyItems.add(historyItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activity.context, activity.getString(2131887388), 1);
        }
        added = activity.historyItems.size() - len;
        if (added > 0) {
            // The adapter calls are wrapped so that an exception there still lets the views and
            // the loading flag below reset.
            try {
                activity.historyAdapter.notifyItemRangeInserted(len, added);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (len == 0) {
                try {
                    activity.historyAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.moreLoadingView.setVisibility(View.GONE);
        if (activity.historyItems.size() > 0) activity.progressView.setVisibility(View.GONE);
        else activity.progressView.setVisibility(View.VISIBLE);
        activity.loading = false;
    }
    /**
     * Handles kind 26 and shows the details of one wallet transaction.
     */
    private void loadTransactionDetails() {
        ActivityWalletTransactionDetails activityWalletTransactionDetails = (ActivityWalletTransactionDetails) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(activityWalletTransactionDetails.context, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    JSONArray jArray = jData.getJSONArray("result");
                    // Only the first entry of results.result is shown. An empty array leaves every
                    // view unchanged.
                    if (jArray.length() > 0) {
                        JSONObject jItem = jArray.getJSONObject(0);
                        // Three colours are resolved from resources: one for incoming, one for
                        // outgoing and one for the status text.
                        int incomeColor = ContextCompat.getColor(activityWalletTransactionDetails, 2131100472), outgoColor = ContextCompat.getColor(activityWalletTransactionDetails, 2131100483), statusColor = ContextCompat.getColor(activityWalletTransactionDetails, 2131100443);
                        // Allows up to six fraction digits with groups of three, using
                        // default-locale symbols. In an English locale 1234.5 formats as "1,234.5"
                        // and 0.0005 as "0.0005".
                        DecimalFormat dcFa = new DecimalFormat("###,###,###,###.######");
                        DecimalFormat dc_red = new DecimalFormat("###,###,###,###.#");
                        DecimalFormat dc = new DecimalFormat("###,###,###,###");
                        // The amount is passed as a string to formatAmount together with
                        // tradeCurrency.
                        activityWalletTransactionDetails.addressView.setText(AppGlobals.AppUtils.formatAmount(activityWalletTransactionDetails, jItem.getString("amount"), activityWalletTransactionDetails.tradeCurrency));
                        Double transactionFee = jItem.getDouble("transactionFee");
                        String feeText;
                        try {
                            feeText = dcFa.format(transactionFee);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If formatting fails, an empty fee string is passed on instead.
                            feeText = "";
                        }
                        activityWalletTransactionDetails.txHashView.setText(AppGlobals.AppUtils.formatAmount(activityWalletTransactionDetails, feeText, activityWalletTransactionDetails.tradeCurrency));
                        activityWalletTransactionDetails.confirmationsView.setText(jItem.getString("date"));
                        activityWalletTransactionDetails.recipientView.setText(jItem.getString("referenceCode"));
                        // networkName is inserted into a format string resource.
                        activityWalletTransactionDetails.timeView.setText(String.format(activityWalletTransactionDetails.getString(2131886647), jItem.getString("networkName")));
                        // An io value of "i" picks the incoming text, colour and icon, and any
                        // other value picks the outgoing ones.
                        if ("i".equals(jItem.getString("io"))) {
                            activityWalletTransactionDetails.feeView.setText(2131887711);
                            activityWalletTransactionDetails.feeView.setTextColor(incomeColor);
                            activityWalletTransactionDetails.qrView.setImageResource(2131231052);
                        } else {
                            activityWalletTransactionDetails.feeView.setText(2131887712);
                            activityWalletTransactionDetails.feeView.setTextColor(outgoColor);
                            activityWalletTransactionDetails.qrView.setImageResource(2131231239);
                        }
                        activityWalletTransactionDetails.networkView.setText(jItem.getString("statusText"));
                        activityWalletTransactionDetails.networkView.setTextColor(statusColor);
                        activityWalletTransactionDetails.amountView.setText(jItem.getString("source"));
                        activityWalletTransactionDetails.statusView.setText(jItem.getString("destination"));
                        activityWalletTransactionDetails.typeView.setText(jItem.getString("hashCode"));
                        activityWalletTransactionDetails.dateView.setText(jItem.getString("details"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(activityWalletTransactionDetails.context, activityWalletTransactionDetails.getString(2131887388), 1);
        }
    }
    /**
     * Handles kind 27. refCode is read as an int and shown as decimal text, and refLink is shown
     * unchanged.
     */
    private void loadReferralInfo() {
        AffiliateTabsFragment fragment = (AffiliateTabsFragment) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(fragment.activity, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    fragment.referralCodeView.setText(String.valueOf(jData.getInt("refCode")));
                    fragment.referralLinkView.setText(jData.getString("refLink"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(fragment.activity, fragment.getString(2131887388), 1);
        }
    }
    /**
     * Handles kind 28. It shows the signup count and three income totals, each formatted by
     * viewModel.format and inserted into the same format string resource.
     */
    private void loadReferralStats() {
        AffiliateStatsFragment fragment = (AffiliateStatsFragment) target;
        if (success) {
            if ("error".equals(status)) {
                AppGlobals.AppUtils.showMessage(fragment.activity, message, 1);
            } else {
                try {
                    JSONObject jData = new JSONObject(body).getJSONObject("results");
                    fragment.activityType.setText(String.valueOf(jData.getInt("signups")));
                    fragment.createTime.setText(String.format(fragment.getString(2131886645), fragment.viewModel.format(jData.getDouble("totalIncome"))));
                    fragment.priceText.setText(String.format(fragment.getString(2131886645), fragment.viewModel.format(jData.getDouble("settledIncome"))));
                    fragment.finishTime.setText(String.format(fragment.getString(2131886645), fragment.viewModel.format(jData.getDouble("unsettledIncome"))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppGlobals.AppUtils.showMessage(fragment.activity, fragment.getString(2131887388), 1);
        }
    }
}
