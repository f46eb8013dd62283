/*
 * Turns a network response into state on the owning trade fragment. Mode 0 rebuilds the fragment's
 * item list from a "results" array, hands it to the adapter and picks a tab. Any other mode
 * appends coin entries from "results.coins" to the fragment's offers list. Both modes show a toast
 * when the server reports an error or the connection failed. Both always clear loadingStarted at
 * the end, whatever the outcome. Mode 0 also clears the static activeRequest, and the other mode
 * then calls applyPendingQuery.
 */
package app.callbacks;

import telrano.ir.bidarz.R;

import models.CoinInfo;
import models.TradeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;

import java.util.ArrayList;

public final class ApiResponseRunnable implements Runnable {

    /**
     * 0 picks the item-list parse; every other value picks the coin-list parse.
     */
    public final int mode;
    public final TradeWizardFragment owner;
    public final boolean success;
    public final String status, message, body;

    public ApiResponseRunnable(TradeWizardFragment owner, boolean success, String status, String message, String body, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // success false means the request itself failed; success with status "error" means
                // the server answered with a message to show.
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(owner.mainActivity, message, 1);
                        owner.selectTab(0, false);
                    } else {
                        try {
                            JSONArray results = new JSONObject(body).getJSONArray("results");
                            // The list is cleared before parsing. If an entry throws midway, items
                            // keeps only the entries added so far, and setItems below is skipped
                            // because it sits inside the same try.
                            owner.items.clear();
                            int size = results.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject obj = results.getJSONObject(i);
                                // The id is the entry's position in the array, so the third result
                                // gets "2".
                                String id = "" + i;
                                obj.getString("type");
                                String text = obj.getString("message");
                                String hint = obj.getString("hint");
                                // buttonText is null when the key is absent or holds JSON null.
                                String buttonText = obj.has("button_text") && !obj.isNull("button_text")
                                        ? obj.getString("button_text") : null;
                                String type = obj.getString("type");
                                // The type string maps to a kind: "trade" gives 4, "p2p" gives 5
                                // and "otc" gives 6; any other value, such as "spot", gives 7.
                                Integer kind = "trade".equals(type) ? 4
                                        : "p2p".equals(type) ? 5 : "otc".equals(type) ? 6 : 7;
                                // The static compactLayout flag picks style 1; otherwise the style
                                // is 2.
                                Integer style = TradeWizardFragment.compactLayout ? Integer.valueOf(1) : Integer.valueOf(2);
                                Double price = 0.0;
                                Boolean active = Boolean.FALSE;
                                TradeItem item = new TradeItem();
                                item.id = id;
                                item.title = text;
                                item.description = hint;
                                item.note = buttonText;
                                item.type = kind;
                                item.status = style;
                                item.amount = price;
                                item.showAmount = active;
                                // The price is shown only when status is exactly 1. Otherwise the
                                // item keeps amount 0.0 and showAmount false.
                                if (obj.has("status") && obj.getInt("status") == 1) {
                                    item.showAmount = Boolean.TRUE;
                                    item.amount = obj.getDouble("price");
                                }
                                if (obj.has("filter") && !obj.isNull("filter")) {
                                    // Each entry that carries a non-null filter overwrites
                                    // searchText, so the last such entry wins.
                                    owner.searchText = obj.getString("filter");
                                }
                                owner.items.add(item);
                            }
                            owner.loadingStarted = false;
                            owner.adapter.setItems(owner.items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs after the catch, so tab 1 is selected even when parsing threw.
                        owner.selectTab(1, false);
                    }
                } else {
                    AppUtils.showToast(owner.mainActivity, owner.getString(R.string.error_connection), 1);
                    owner.selectTab(0, false);
                }
                // Cleared on every outcome, so a new request can be started afterwards.
                TradeWizardFragment.activeRequest = null;
                owner.loadingStarted = false;
            }
            break;
            default: {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(owner.mainActivity, message, 1);
                    } else {
                        try {
                            // Coins are nested one level deeper than in mode 0, under
                            // results.coins.
                            JSONArray coins = new JSONObject(body).getJSONObject("results").getJSONArray("coins");
                            int size = coins.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject obj = coins.getJSONObject(i);
                                String symbol = obj.getString("symbol");
                                // offers is appended to and never cleared here, so two responses
                                // add each coin twice.
                                ArrayList list = owner.offers;
                                // The numeric "id" becomes a string; 12 becomes "12".
                                String id = "" + obj.getInt("id");
                                String name = obj.getString("name");
                                Double balance = 0.0;
                                // The entry's full JSON text is stored alongside the parsed
                                // fields.
                                String json = obj.toString();
                                list.add(new CoinInfo(id, name, symbol, balance, false, false, json));
                            }
                            // The choose-coin prompt is set only while no offer is selected.
                            if (owner.selectedOffer == null) {
                                owner.offerLabel.setText(R.string.choose_coin);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(owner.mainActivity, owner.getString(R.string.error_connection), 1);
                }
                owner.loadingStarted = false;
                // Runs after loadingStarted is cleared, on success, error and connection failure
                // alike.
                owner.applyPendingQuery();
            }
            break;
        }
    }
}
