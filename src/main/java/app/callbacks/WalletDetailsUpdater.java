/*
 * Applies the result of one wallet-screen request, chosen by action. 0 fills the wallet summary
 * and loads the first transaction page, 1 writes a transfer preview into an open dialog, and any
 * other value appends a page of transactions. Every branch treats response false as an unreachable
 * network and an error status as a message to show as is; JSON is parsed only otherwise. Branch 1
 * and the default branch clear isLoading at the end whatever happened.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletDetails;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletDetailsUpdater implements Runnable {
    public final int action;
    public final ActivityWalletDetails activity;
    /**
     * status holds the error marker, message the text shown for an error, and json the body parsed
     * on success.
     */
    public final boolean response;
    public final String status;
    public final String message;
    public final String json;

    @Override
    public final void run() {
        String message = this.message;
        String status = this.status;
        boolean response = this.response;
        String json = this.json;
        switch (action) {
            case 0: {
                if (response) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showToast(activity.appContext, message, Toast.LENGTH_LONG);
                    } else {
                        try {
                            JSONObject len = new JSONObject(json).getJSONObject("results");
                            activity.coinId = "" + len.getInt("id");
                            activity.walletAddress = len.getString("name");
                            len.getDouble("totalBalance");
                            activity.maxValue = len.getDouble("dollarPrice");
                            activity.walletName = len.getString("networks");
                            // The second amount line shows pending plus staked balance, e.g. 1.5
                            // pending and 0.5 staked give 2.0 in maxText; maxValue holds the
                            // dollar price, shown with $ in pendingText.
                            double c2 = len.getDouble("pendingBalance") + len.getDouble("stakedBalance");
                            activity.minValue = len.getDouble("availableBalance");
                            double d2 = len.getDouble("totalBalance");
                            activity.frozenText.setText(activity.currency);
                            activity.availableText.setText(activity.walletAddress);
                            activity.minText.setText(AppGlobals.AppUtils.formatAmount(activity.appContext, activity.viewModel9.format(activity.minValue), "", activity.currency));
                            activity.maxText.setText(AppGlobals.AppUtils.formatAmount(activity.appContext, activity.viewModel9.format(c2), "", activity.currency));
                            activity.totalText.setText(AppGlobals.AppUtils.formatAmount(activity.appContext, activity.viewModel9.format(d2), "", activity.currency));
                            activity.pendingText.setText(AppGlobals.AppUtils.formatAmount(activity.appContext, activity.viewModel9.format(activity.maxValue), "", "$"));
                            // Transactions load only after every field parsed; a failure keeps any
                            // views already set and skips the first page.
                            activity.loadTransactions(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showToast(activity.appContext, activity.getString(R.string.network_unreachable), Toast.LENGTH_LONG);
                }
                break;
            }
            case 1: {
                // The preview goes only into a dialog still showing; otherwise the result is
                // dropped, yet isLoading is still cleared below.
                if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
                    TextView textView = activity.dialogHelper.findViewById(R.id.message);
                    if (response) {
                        if ("error".equals(status)) {
                            textView.setText(message);
                        } else {
                            try {
                                JSONObject results = new JSONObject(json).getJSONObject("results");
                                // The request id is kept in walletStatus; the message shows the
                                // balance with its symbol and the receive amount through
                                // hint_transfer.
                                activity.walletStatus = results.getString("requestId");
                                Double receive = results.getDouble("receive");
                                JSONObject coinJson = results.getJSONObject("coin");
                                Double balance = coinJson.getDouble("balance");
                                String symbol = coinJson.getString("symbol");
                                textView.setText(String.format(activity.getString(R.string.hint_transfer), String.format(activity.getString(R.string.temp_price), activity.viewModel9.format(balance), symbol), activity.viewModel9.format(receive)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        textView.setText(activity.getString(R.string.network_unreachable));
                    }
                }
                activity.isLoading = false;
                break;
            }
            default: {
                // Size before appending marks where the new rows start for the insert
                // notification.
                int oldCount = activity.transactions.size();
                int newItems = 0;
                if (response) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showToast(activity.appContext, message, Toast.LENGTH_LONG);
                    } else {
                        try {
                            JSONObject history = new JSONObject(json).getJSONObject("results");
                            JSONArray jsonArray = history.getJSONArray("result");
                            activity.nextPage = history.getJSONObject("meta").getInt("totalPage");
                            newItems = jsonArray.length();

                            for (int i = 0; i < newItems; i++) {
                                JSONObject transactionJSONObject = jsonArray.getJSONObject(i);
                                models.WalletTransaction transaction = new models.WalletTransaction();
                                // The id is the item's index within this page, so each page
                                // numbers from 0 again.
                                transaction.id = "" + i;
                                transaction.currency = activity.currency;
                                transaction.referenceCode = transactionJSONObject.getString("referenceCode");
                                transaction.networkName = transactionJSONObject.getString("networkName");
                                transaction.amount = transactionJSONObject.getDouble("amount");
                                transaction.fee = transactionJSONObject.getDouble("transactionFee");
                                // io equal to i gives direction 1; any other value gives 2.
                                transaction.direction = "i".equals(transactionJSONObject.getString("io")) ? 1 : 2;
                                // Status codes 0 to 3 pass through, and anything else, e.g. 7 or
                                // -1, becomes 4.
                                transaction.status = switch (transactionJSONObject.getInt("status")) {
                                    case 0 -> 0;
                                    case 1 -> 1;
                                    case 2 -> 2;
                                    case 3 -> 3;
                                    default -> 4;
                                };
                                transaction.statusText = transactionJSONObject.getString("statusText");
                                transaction.date = transactionJSONObject.getString("date");
                                activity.transactions.add(transaction);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a mid-page failure, newItems counts only rows actually
                            // appended, e.g. 20 old rows and a failure on the fourth item gives 3,
                            // so the notification matches the list.
                            newItems = activity.transactions.size() - oldCount;
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showToast(activity.appContext, activity.getString(R.string.network_unreachable), Toast.LENGTH_LONG);
                }
                // A positive count inserts just the new range; with nothing added, a full refresh
                // is issued only for an empty list, so an empty or failed later page leaves the
                // rows already shown alone.
                if (newItems > 0)
                    activity.transactionAdapter.notifyItemRangeInserted(oldCount, newItems);
                else if (oldCount == 0)
                    activity.transactionAdapter.notifyDataSetChanged();
                activity.loadingView.setVisibility(View.GONE);
                activity.moreLoadingView.setVisibility(View.GONE);
                // The empty view follows the final list size, so it stays hidden once any page has
                // rows.
                if (activity.transactions.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                // Cleared last, after the list and views reflect this page.
                activity.isLoading = false;
                break;
            }
        }
    }

    /**
     * status comes before message and json in the argument order, with action last.
     */
    public WalletDetailsUpdater(ActivityWalletDetails activity, boolean response, String status, String message, String json, int action) {
        this.action = action;
        this.activity = activity;
        this.response = response;
        this.status = status;
        this.message = message;
        this.json = json;
    }
}
