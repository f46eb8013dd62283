/*
 * Applies a network reply to the fast-trades activity, with the mode choosing the payload. Mode 0
 * reads market details: both coins, the description and the leverage options. It then rebinds the
 * secondary coin and redraws the current step. Any other mode appends one page of orders to
 * orderList and tells the adapter which rows were inserted, or shows the empty state. On a failed
 * request both paths show the error text as a toast, or a default string when that text is empty.
 * Both paths clear busy at the end, whatever happened.
 */
package app.callbacks;

import android.view.View;
import AppGlobals.AppUtils;
import models.CoinInfo;
import app.models.OrderItem2;

import telrano.ir.bidarz.activities.ActivityFastTrades;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseResponseRunnable implements Runnable {
    public final int mode;
    public final ActivityFastTrades activity;
    public final boolean flag;
    public final String json;
    public final String text;

    /**
     * flag selects between parsing json and showing s as the error toast.
     */
    public ParseResponseRunnable(ActivityFastTrades activity, boolean b, String json, String s, int n) {
        this.mode = n;
        this.activity = activity;
        this.flag = b;
        this.json = json;
        this.text = s;
    }

    @Override
    public void run() {
        String responseJson = this.json;
        String errorText = this.text;

        switch (this.mode) {
            case 0: {

                ActivityFastTrades a = this.activity;

                // A missing key or wrong type throws a JSONException, which is caught below.
                // Fields assigned before the failing key stay updated; for example, primaryCoin
                // may change while secondaryCoin keeps its old value.
                if (this.flag) {
                    try {
                        JSONObject r = new JSONObject(responseJson).getJSONObject("results");

                        boolean active = r.getBoolean("active");

                        JSONObject pc = r.getJSONObject("primaryCoin");
                        JSONObject sc = r.getJSONObject("secondaryCoin");

                        String pcCoinId = pc.getString("coinId");
                        String pcName = pc.getString("name");
                        String pcSymbol = pc.getString("symbol");
                        // balance is optional and becomes 0 when absent. availableInWallet counts
                        // as true only when it is exactly 1, so 0 or 2 read as false.
                        Double pcBalance = pc.has("balance") ? pc.getDouble("balance") : 0;
                        double pcPrice = pc.getDouble("price");
                        boolean pcAvailableInWallet = pc.getInt("availableInWallet") == 1;
                        String rawP = pc.toString();
                        a.primaryCoin = new CoinInfo(pcCoinId, pcName, pcSymbol, pcBalance, false, pcAvailableInWallet, rawP);


                        String scCoinId = sc.getString("coinId");
                        String scName = sc.getString("name");
                        String scSymbol = sc.getString("symbol");
                        Double scBalance = sc.has("balance") ? sc.getDouble("balance") : 0;
                        double scPrice = sc.getDouble("price");
                        boolean scAvailableInWallet = sc.getInt("availableInWallet") == 1;
                        String rawS = sc.toString();
                        a.secondaryCoin = new CoinInfo(scCoinId, scName, scSymbol, scBalance, false, scAvailableInWallet, rawS);


                        // The description is optional. When absent, an empty string overwrites any
                        // earlier text.
                        a.descriptionText.setText(r.has("description") ? r.getString("description") : "");

                        JSONArray levs = r.getJSONArray("leverages");
                        int llen = levs.length();
                        // The list is cleared before refilling, so a repeated load replaces the
                        // options instead of appending them. refreshLeverages runs only after the
                        // whole array has been copied.
                        a.leverageList.clear();
                        for (int i = 0; i < llen; ++i) {
                            a.leverageList.add(levs.getDouble(i));
                        }

                        a.refreshLeverages();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    AppUtils.showToast(a.currentActivity, errorText.length() <= 0 ? a.getString(2131887387) : errorText, 1);
                }
                // These lines run after success, parse failure or a failed request alike. The
                // secondary coin is rebound with whatever value it holds at that point.
                a.bindCoin(a.secondaryCoin, true);
                a.goToStep(a.stepIndex, false);
                a.busy = false;
                break;
            }
            default: {
                // p is the list size before this page and l counts the rows added. With 20
                // existing rows and 10 parsed, rows 20 to 29 are announced.
                int p = activity.orderList.size();
                int l = 0;

                ActivityFastTrades a = this.activity;
                if (flag) {
                    try {
                        JSONObject r = new JSONObject(responseJson).getJSONObject("results");
                        // totalPages is stored before the orders are read, so it is kept even if a
                        // later order fails to parse.
                        a.totalPages = r.getJSONObject("meta").getInt("totalPage");

                        JSONArray data = r.getJSONArray("orders");

                        int dlen = data.length();
                        // the inserted range covers only the items actually added
                        for (int i = 0; i < dlen; ++i) {

                            // If an order throws midway, rows already added from this page stay in
                            // the list, and l still counts them.
                            JSONObject item = data.getJSONObject(i);

                            JSONObject bc = item.getJSONObject("baseCoin");

                            String symbol = bc.getString("symbol");

                            item.getString("trackingCode");
                            AppUtils.formatDate(item.getInt("createdAt"), true);
                            item.toString();

                            // The pair name is the base coin symbol plus "-USDT", and null
                            // receiveAmount or pnl become 0. Status maps as follows: "closed" and
                            // "filled" give 1, "queued" and "open" give 3, and any other status
                            // gives 2.
                            a.orderList.add(
                                    new OrderItem2(item.getString("id"),
                                            symbol + "-USDT",
                                            AppUtils.formatDate(item.getInt("createdAt"), true),
                                            item.getString("side"),
                                            item.getDouble("fee"),
                                            item.getDouble("orderPrice"),
                                            item.getDouble("takeProfitPrice"),
                                            item.getDouble("stopLossPrice"),
                                            item.getDouble("payAmount"),
                                            item.isNull("receiveAmount") ? 0 : item.getDouble("receiveAmount"),
                                            item.getDouble("leverage"),
                                            item.isNull("pnl") ? 0 : item.getDouble("pnl"),
                                            Integer.valueOf(item.getString("status").equals("closed") ? 1 : (item.getString("status").equals("queued") ? 3 : (item.getString("status").equals("open") ? 3 : (item.getString("status").equals("filled") ? 1 : 2)))))
                            );
                            ++l;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(a.currentActivity, errorText.length() <= 0 ? a.getString(2131887387) : errorText, 1);
                }
                // The empty state is shown only when nothing was added and the list was already
                // empty. A failed later page on a non-empty list leaves the adapter untouched.
                if (l > 0) {
                    a.adapter.notifyItemsInserted(p, l);
                } else if (p == 0) {
                    a.adapter.showEmptyState();
                }
                a.loadingView.setVisibility(View.GONE);
                // emptyView follows the final list size, independent of which adapter call ran.
                if (a.orderList.size() > 0) {
                    a.emptyView.setVisibility(View.GONE);
                } else {
                    a.emptyView.setVisibility(View.VISIBLE);
                }
                a.busy = false;
                break;
            }
        }
    }
}
