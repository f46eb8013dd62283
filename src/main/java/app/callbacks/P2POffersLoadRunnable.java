/*
 * Applies a P2P offers response to ActivityP2POffers on the UI thread. Kind 0 parses a page of
 * offers from results.products and appends one CoinIconResolver per product to the activity's
 * list. It then notifies the adapter of the added range and resets the loading, empty and refresh
 * views. Any other kind rebuilds the sort keys and labels from results.sort. In both kinds a
 * failed request shows a generic string resource, and a status of "error" shows the server message
 * instead of parsing.
 */
package app.callbacks;

import android.view.View;

import java.util.Iterator;

import telrano.ir.bidarz.activities.ActivityP2POffers;

import org.json.JSONArray;
import org.json.JSONObject;

import model.CoinIconResolver;
import AppGlobals.AppUtils;

public final class P2POffersLoadRunnable implements Runnable {

    public final int kind;

    public final boolean success;

    public final String message;

    public final ActivityP2POffers offers;

    public final String status;

    public final String body;

    public P2POffersLoadRunnable(ActivityP2POffers activityP2POffers, boolean success, String status, String message, String body, int i) {
        this.kind = i;
        this.offers = activityP2POffers;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }


    @Override
    public final void run() {

        String message = this.message;

        String status = this.status;

        boolean success = this.success;

        ActivityP2POffers offers = this.offers;

        String body = this.body;

        switch (kind) {

            case 0:

                // The size before parsing lets the adapter be told exactly which rows were added,
                // since new offers are appended after the existing ones.
                int _initialSize = offers.offers.size();

                int _cntNewPS = 0;

                if (success) {
                    if ("error".equals(status))
                        AppUtils.showMessage(offers.currentActivity, message, 1);
                    else {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            jsonObject = jsonObject.getJSONObject("results");

                            JSONObject meta = jsonObject.getJSONObject("meta");
                            // startPage takes the response's totalPage value, not the number of
                            // the page just read.
                            offers.startPage = meta.getInt("totalPage");

                            JSONArray products = jsonObject.getJSONArray("products");

                            _cntNewPS = products.length();

                            // A missing or malformed field throws out of the whole loop. Products
                            // added before it stay in the list, and the rest of the page is
                            // dropped.
                            for (int i = 0; i < _cntNewPS; i++) {

                                JSONObject jsonPS = products.getJSONObject(i);

                                boolean isReverse = false;

                                String bankTitle = "";

                                String bankImage = "";

                                // Bank title and image are read only when isReverse is 1; other
                                // offers keep empty strings for both.
                                if (jsonPS.has("isReverse") && jsonPS.getInt("isReverse") == 1) {
                                    isReverse = true;

                                    JSONObject bankData = jsonPS.getJSONObject("bankAccount");

                                    bankTitle = bankData.getString("bankTitle");

                                    bankImage = bankData.getString("img");
                                }

                                Integer level = 0;

                                // userLevel maps gold to 3, silver to 2 and bronze to 1; any other
                                // text leaves 0.
                                String title = jsonPS.getString("userLevel");
                                if ("gold".equals(title)) {
                                    level = 3;
                                } else if ("silver".equals(title)) {
                                    level = 2;
                                } else if ("bronze".equals(title)) {
                                    level = 1;
                                }

                                // read but not stored
                                jsonPS.getDouble("coinLastPrice");
                                // Even unused, these reads throw if either price is missing or not
                                // numeric, which ends parsing of this page.
                                jsonPS.getDouble("coinLastPriceIRT");

                                // rating, currStockD, minAmountD and transfer_time arrive as
                                // strings and are parsed here. A non-numeric value throws and
                                // stops parsing like any JSON error.
                                offers.offers.add(
                                        new CoinIconResolver(
                                                jsonPS.getString("productId"),
                                                jsonPS.getString("symbol"),
                                                jsonPS.getString("username"),
                                                jsonPS.getString("encryptedUserId"),
                                                level,
                                                jsonPS.getInt("guaranteed") == 1,
                                                jsonPS.getInt("internal") == 1,
                                                Float.parseFloat(jsonPS.getString("rating")),
                                                jsonPS.getDouble("priceD"),
                                                Double.parseDouble(jsonPS.getString("currStockD")),
                                                jsonPS.getDouble("pricePercent"),
                                                Double.parseDouble(jsonPS.getString("minAmountD")),
                                                Integer.parseInt(jsonPS.getString("transfer_time")),
                                                jsonPS.getString("networkName"),
                                                jsonPS.getString("time"),
                                                isReverse,
                                                bankTitle,
                                                bankImage
                                        )
                                );
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else
                    AppUtils.showMessage(offers.currentActivity, offers.getString(2131887388), 1);

                // The count comes from the list rather than products.length(), so it covers only
                // offers actually added. For example, 10 before and 15 after means 5 rows are
                // inserted at position 10.
                _cntNewPS = offers.offers.size() - _initialSize;

                if (_cntNewPS > 0) {
                    try {
                        offers.offersAdapter.notifyItemRangeInserted(_initialSize, _cntNewPS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (_initialSize == 0) {
                    try {
                        // A full refresh is sent only when nothing was added to a list that was
                        // empty; a non-empty list that gains no rows gets no notification.
                        offers.offersAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                offers.loadingView.setVisibility(View.GONE);
                offers.footerLoading.setVisibility(View.GONE);

                // The empty view follows the list size after parsing, whatever the request's
                // outcome.
                if (offers.offers.size() > 0)
                    offers.emptyView.setVisibility(View.GONE);
                else
                    offers.emptyView.setVisibility(View.VISIBLE);

                offers.refreshLayout.setRefreshing(false);

                // isLoading is cleared on every outcome of kind 0, including failed requests and
                // parse errors.
                offers.isLoading = false;

                break;

            default:


                if (!success)
                    AppUtils.showMessage(offers.currentActivity, offers.getString(2131887388), 1);
                else {
                    if ("error".equals(status))
                        AppUtils.showMessage(offers.currentActivity, message, 1);
                    else {
                        // Both lists are cleared first and then filled together key by key. A
                        // parse error can leave them partly filled, and the sort adapter is
                        // refreshed either way.
                        offers.sortValues.clear();
                        offers.sortLabels.clear();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            jsonObject = jsonObject.getJSONObject("results");

                            JSONObject sort = jsonObject.getJSONObject("sort");

                            Iterator<String> it = sort.keys();

                            while (it.hasNext()) {

                                String key = it.next();

                                offers.sortValues.add(key);
                                offers.sortLabels.add(
                                        sort.getString(key)
                                );

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        offers.sortAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }

    }


}
