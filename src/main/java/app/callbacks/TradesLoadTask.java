/*
 * Applies the result of a trades-screen request to its ActivityTrades instance, with kind choosing
 * what that result was. Kind 0 rebuilds openOrdersList from a JSON page of orders and refreshes
 * the adapter, loading panel and empty label. Kind 1 handles a favorite request, and any other
 * kind handles an order submission. The task shares the activity's isLoadingPage and isSubmitting
 * flags and clears the matching one once the work is done.
 */
package app.callbacks;

import android.view.View;
import models.OrderItem;
import AppGlobals.AppUtils;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivityTrades;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TradesLoadTask implements Runnable {
    /**
     * Selects the branch in run: 0 loads open orders, 1 handles the favorite result, and any other
     * value handles a submitted order.
     */
    public final int kind;
    /**
     * For kind 0 this is the JSON response body; for the other kinds it is error text, and an
     * empty string falls back to a string resource.
     */
    public final String message;
    public final ActivityTrades trades;
    public final boolean success;

    /**
     * Stores the four values as given, without checking them.
     */
    public TradesLoadTask(ActivityTrades varTrades, boolean varSuccess, String varMessage, int varKind) {
        this.kind = varKind;
        this.trades = varTrades;
        this.success = varSuccess;
        this.message = varMessage;
    }

    @Override
    public final void run() {
        String varMessage;
        ActivityTrades varTrades = this.trades;
        BaseActivity baseActivity;
        switch (this.kind) {
            case 0:
                varMessage = this.message;
                // The list is cleared before success is checked, so a failed load leaves it empty
                // and shows the empty label below.
                varTrades.openOrdersList.clear();
                if (this.success) {
                    try {
                        // Any malformed JSON or missing key throws and is caught below, ending the
                        // loop; orders added before the failure stay in the list.
                        JSONObject result = new JSONObject(varMessage);
                        int varTotal = result.getInt("total");
                        int varPerPage = result.getInt("per_page");
                        int varLastPage = result.getInt("last_page");
                        JSONArray varItems = result.getJSONArray("items");
                        int count = varItems.length();
                        for (int j = 0; j < count; j++) {
                            JSONObject obj = varItems.getJSONObject(j);
                            // Each sub order is kept as its raw JSONObject, but the getDouble and
                            // getInt reads below still throw when a sub order lacks amount, price,
                            // fee or date.
                            ArrayList varSubOrders = new ArrayList();
                            if (obj.has("sub_orders")) {
                                JSONArray varSubOrder2 = obj.getJSONArray("sub_orders");
                                int subLen = varSubOrder2.length();
                                for (int k = 0; k < subLen; k++) {
                                    JSONObject subObj = varSubOrder2.getJSONObject(k);
                                    String subJson = subObj.toString();
                                    String subIndex = String.valueOf(k);
                                    double varAmount = subObj.getDouble("amount");
                                    double varPrice = subObj.getDouble("price");
                                    double varFee = subObj.getDouble("fee");
                                    int varDate = subObj.getInt("date");
                                    String varDate2 = AppUtils.formatDate(varDate, true);
                                    varSubOrders.add(subObj);
                                }
                            }
                            ArrayList orders = varTrades.openOrdersList;
                            String varId = obj.getString("id");
                            String varOrderNumber = obj.getString("order_number");
                            String varMarket = obj.getString("market");
                            int varCreated = obj.getInt("created_at");
                            String varCreated2 = AppUtils.formatDate(varCreated, true);
                            int varUpdated = obj.getInt("updated_at");
                            String varUpdated2 = AppUtils.formatDate(varUpdated, true);
                            int rawType = obj.getInt("type");
                            // Maps the raw type to 1, 2 or 3: a raw 1 gives 1, a raw 2 gives 2,
                            // and any other value, such as 0 or 5, gives 3.
                            int typeValue = 2;
                            if (rawType != 1) {
                                typeValue = 3;
                                if (rawType == 2) {
                                    typeValue = 2;
                                } else {
                                    rawType = 3;
                                    typeValue = rawType;
                                }
                            } else {
                                typeValue = 1;
                            }
                            Integer varType = Integer.valueOf(typeValue);
                            String varSide = obj.getString("side");
                            double varFee2 = obj.getDouble("fee");
                            double varPrice2 = obj.getDouble("price");
                            double varStopPrice = obj.getDouble("stop_price");
                            double varAvgPrice = obj.getDouble("average_price");
                            double varCompletePrice = obj.getDouble("complete_price");
                            double varComplete = obj.getDouble("complete");
                            double varAmount2 = obj.getDouble("amount");
                            double varCompletePct = obj.getDouble("complete_percent");
                            int varStatusValue = obj.getInt("status");
                            Integer varStatus = OrderItem.statusFromCode(varStatusValue);
                            String varRawJson = obj.toString();
                            // Only the formatted creation date is passed to OrderItem, together
                            // with the mapped type, the converted status and the order's full
                            // JSON.
                            OrderItem varOrderItem = new OrderItem(varId, varOrderNumber, varMarket, varCreated2, varType, varSide, varPrice2, varStopPrice, varComplete, varAmount2, varCompletePct, varStatus, varRawJson, varSubOrders);
                            orders.add(varOrderItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the list stays empty and a generic error string is shown instead
                    // of the server text.
                    baseActivity = varTrades.currentActivity;
                    AppUtils.showMessage(baseActivity, varTrades.getString(2131887387), 1);
                }
                // Runs after both the success and the failure path, so the view always matches the
                // rebuilt list.
                varTrades.openOrdersAdapter.notifyDataSetChanged();
                varTrades.loadingPanel.setVisibility(View.GONE);
                if (varTrades.openOrdersList.size() > 0) {
                    varTrades.emptyLabelA.setVisibility(View.GONE);
                } else {
                    varTrades.emptyLabelA.setVisibility(View.VISIBLE);
                }
                // Cleared on every path of this branch, including a parse failure.
                varTrades.isLoadingPage = false;
                return;
            case 1:
                if (!this.success) {
                    // On failure isFavorite is flipped back and the button is redrawn to match; on
                    // success the flag is left as it is.
                    varTrades.isFavorite = !varTrades.isFavorite;
                    varTrades.updateFavoriteButton();
                    baseActivity = varTrades.currentActivity;
                    varMessage = this.message;
                    // A blank server message is replaced by a string resource so the user always
                    // sees some text.
                    if (varMessage.length() <= 0) {
                        varMessage = varTrades.getString(2131887387);
                    }
                    AppUtils.showMessage(baseActivity, varMessage, 1);
                }
                // Cleared whatever the outcome, so a new favorite request can be sent.
                varTrades.isSubmitting = false;
                return;
            default:
                // Reached for any kind other than 0 and 1, so it hides the progress panel before
                // the result is checked.
                varTrades.progressPanel.setVisibility(View.GONE);
                if (this.success) {
                    AppUtils.showMessage(varTrades.currentActivity, varTrades.getString(2131887452), 3);
                    // After a successful order the form is reset: percent values get -1 in all
                    // four slots, the five inputs lose focus, syncInputs runs and the open orders
                    // are reloaded.
                    varTrades.applyPercentValues(-1.0d, -1.0d, -1.0d, -1);
                    varTrades.priceInput.clearFocus();
                    varTrades.amountInput.clearFocus();
                    varTrades.totalInput.clearFocus();
                    varTrades.stopPriceInput.clearFocus();
                    varTrades.stopLimitInput.clearFocus();
                    varTrades.syncInputs();
                    varTrades.loadOpenOrders();
                } else {
                    baseActivity = varTrades.currentActivity;
                    varMessage = this.message;
                    if (varMessage.length() <= 0) {
                        // Uses a different fallback string resource than the favorite branch does.
                        varMessage = varTrades.getString(2131886526);
                    }
                    AppUtils.showMessage(baseActivity, varMessage, 1);
                }
                // Cleared on both outcomes so the order form can submit again.
                varTrades.isSubmitting = false;
                return;
        }
    }
}
