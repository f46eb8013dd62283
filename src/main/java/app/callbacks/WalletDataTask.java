/*
 * Runnable that applies wallet replies to the DepositHolder on the UI thread. Mode 0 appends one
 * page of coins to wallet.coins, tells the coin adapter about only the new rows, and then sets the
 * loading and empty views. Any other mode stores the USD and IRT totals, and the profit and loss
 * figures when the account is active, before calling refreshPnlView. In both modes, a failed
 * request or status "error" shows a toast and parses nothing.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import models.CoinItem;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletDataTask implements Runnable
{
    public final int mode;
    public final DepositHolder wallet;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public WalletDataTask(final DepositHolder wallet, final boolean success, final String status, final String message, final String body, final int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        switch (this.mode)
        {
            case 0:
            {
                final String body = this.body;
                final DepositHolder wallet = this.wallet;
                // The size before parsing is kept so the inserted range can be worked out
                // afterwards. For example, 20 existing coins plus 10 parsed gives
                // notifyItemRangeInserted(20, 10).
                final int size = wallet.coins.size();
                int length = 0;
                if (this.success) {
                    if (!"error".equals(this.status)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(body).getJSONObject("results");
                            // Coins are appended to the existing list and never cleared here.
                            wallet.totalPages = jsonObject.getJSONObject("meta").getInt("totalPage");
                            final JSONArray jsonArray = jsonObject.getJSONArray("coins");
                            length = jsonArray.length();
                            for (int i = 0; i < length; ++i) {
                                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                final ArrayList coins = wallet.coins;
                                final String id = String.valueOf(jsonObject2.getInt("id"));
                                final String symbol = jsonObject2.getString("symbol");
                                final String name = jsonObject2.getString("name");
                                final Double availableBalance = jsonObject2.getDouble("availableBalance");
                                final Double dollarPrice = jsonObject2.getDouble("dollarPrice");
                                final Double price = jsonObject2.getDouble("price");
                                jsonObject2.getDouble("percent_change_24h");
                                jsonObject2.getDouble("percent_change_24h");
                                final CoinItem coin = new CoinItem();
                                coin.id = id;
                                coin.symbol = symbol;
                                coin.name = name;
                                // The icon name is the symbol with ".png" added; for example,
                                // "BTC" gives "BTC.png".
                                coin.icon = symbol + ".png";
                                coin.availableBalance = availableBalance;
                                coin.dollarPrice = dollarPrice;
                                coin.price = price;
                                coins.add(coin);
                            }
                        }
                        catch (Exception ex) {
                            // A bad entry stops the loop, but coins added before it stay in the
                            // list and are reported below.
                            ex.printStackTrace();
                        }
                    }
                    else {
                        AppUtils.showToast(wallet.activity, this.message, 1);
                    }
                }
                else {
                    AppUtils.showToast(wallet.activity, wallet.getString(R.string.invalid_pid), 1);
                }
                // length is recomputed from the list instead of the JSON array, so it counts only
                // coins that were actually added.
                length = wallet.coins.size() - size;
                if (length > 0) {
                    wallet.coinAdapter.notifyItemRangeInserted(size, length);
                }
                else if (size == 0) {
                    wallet.coinAdapter.notifyDataSetChanged();
                }
                // The loading view is hidden after every outcome, and the empty view shows only
                // when the list ends with no coins.
                wallet.loadingView.setVisibility(View.GONE);
                if (wallet.coins.size() > 0) {
                    wallet.emptyView.setVisibility(View.GONE);
                }
                else {
                    wallet.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
            {
                final String body = this.body;
                final DepositHolder wallet = this.wallet;
                if (this.success) {
                    if ("error".equals(this.status)) {
                        AppUtils.showToast(wallet.activity, this.message, 1);
                    }
                    else {
                        try {
                            final JSONObject jsonObject3 = new JSONObject(body).getJSONObject("results");
                            final JSONObject jsonObject4 = jsonObject3.getJSONObject("assets");
                            wallet.usdBalance = jsonObject4.getDouble("usd");
                            wallet.irtBalance = jsonObject4.getDouble("irt");
                            // The PnL block is read only when isActive is present and true.
                            // Otherwise the pnl fields keep their earlier values, yet
                            // refreshPnlView still runs. This method makes pnlView visible but
                            // never hides it.
                            if (jsonObject3.has("isActive") && jsonObject3.getBoolean("isActive")) {
                                wallet.pnlView.setVisibility(View.VISIBLE);
                                final JSONObject jsonObject5 = jsonObject3.getJSONObject("past24Assets");
                                jsonObject5.getDouble("usd");
                                jsonObject5.getDouble("irt");
                                final JSONObject jsonObject6 = jsonObject3.getJSONObject("pnl");
                                wallet.pnlPercent = jsonObject6.getDouble("percent");
                                wallet.pnlPercentIrt = jsonObject6.getDouble("percentIrt");
                                wallet.pnlUsd = jsonObject6.getDouble("usd");
                                wallet.pnlIrt = jsonObject6.getDouble("irt");
                            }
                            wallet.refreshPnlView();
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }
                else {
                    AppUtils.showToast(wallet.activity, wallet.getString(R.string.invalid_pid), 1);
                }
                return;
            }
        }
    }
}
