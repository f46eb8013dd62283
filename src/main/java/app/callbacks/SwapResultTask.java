/*
 * Applies swap API replies to the swap screen on the UI thread. Mode 0 handles the configuration
 * reply: it loads slippage options, picks default coins where none is chosen and asks the screen
 * for a quote, or shows a notice when swapping is inactive. Any other mode handles the quote
 * reply, copying figures into screen fields and refreshing the amount views. Both modes clear
 * isLoading at the end, except the inactive-notice path, which returns first.
 */
package app.callbacks;

import android.app.Dialog;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySwapMain;

import org.json.JSONArray;
import org.json.JSONObject;

import models.CoinInfo;

public final class SwapResultTask implements Runnable {

    public final int mode;

    public final ActivitySwapMain main;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public SwapResultTask(ActivitySwapMain main, boolean success, String status, String message, String body, int mode) {
        this.mode = mode;
        this.main = main;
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
        ActivitySwapMain main = this.main;
        String body = this.body;

        switch (mode) {
            case 0: {
                // There are three outcomes. A transport failure gives the generic error toast, a
                // reply with status "error" shows the server message, and anything else is parsed
                // as the config body.
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(main.currentActivity, message, 2);
                    } else {
                        // The options are cleared before parsing, so a body that fails to parse
                        // leaves the stored list empty rather than stale.
                        main.amountOptions.clear();
                        try {
                            JSONObject o = new JSONObject(body);

                            JSONObject results = o.getJSONObject("results");

                            if (results.getBoolean("active")) {
                                JSONObject slippage = results.getJSONObject("slippage");
                                // slippage.default becomes the current slippage, and each entry of
                                // slippage.items becomes an option in order. For example, items
                                // [0.5, 1, 2] give three options.
                                main.slippage = slippage.getDouble("default");
                                JSONArray items = slippage.getJSONArray("items");
                                for (int i = 0, l = items.length(); i < l; i++) {
                                    main.amountOptions.add(items.getDouble(i));
                                }

                                main.populateAmountOptions();

                                // Defaults are filled only when no coin is chosen yet, so a reload
                                // keeps an existing choice. The first entry of primaryCoins is
                                // used. With an empty array primaryCoin stays null, yet
                                // updatePrimaryCoin still runs and the amount input is still set
                                // to 1.
                                if (main.primaryCoin == null) {
                                    JSONObject coin;

                                    JSONArray coins = results.getJSONArray("primaryCoins");
                                    if (coins.length() > 0) {
                                        coin = coins.getJSONObject(0);

                                        String coinId = coin.getString("coinId");
                                        String coinName = coin.getString("name");
                                        String coinSymbol = coin.getString("symbol");
                                        Double balance = coin.getDouble("balance");
                                        // lastPrice is read and not kept, but a missing or
                                        // non-numeric value throws and aborts the rest of the
                                        // parse, including requestQuote.
                                        coin.getDouble("lastPrice");
                                        String data = coin.toString();

                                        main.primaryCoin = new CoinInfo(coinId, coinName, coinSymbol, balance, true, true, data);
                                    }
                                    main.updatePrimaryCoin();
                                    main.primaryAmountInput.setText("1");
                                }

                                if (main.secondaryCoin == null) {
                                    JSONObject coin;

                                    JSONArray coins = results.getJSONArray("secondaryCoins");
                                    if (coins.length() > 0) {
                                        coin = coins.getJSONObject(0);

                                        String coinId = coin.getString("coinId");
                                        String coinName = coin.getString("name");
                                        String coinSymbol = coin.getString("symbol");
                                        Double balance = coin.getDouble("balance");
                                        coin.getDouble("lastPrice");
                                        String data = coin.toString();

                                        main.secondaryCoin = new CoinInfo(coinId, coinName, coinSymbol, balance, true, true, data);
                                    }
                                    main.updateSecondaryCoin();
                                }

                                // The quote is requested only after both coin defaults are
                                // settled.
                                main.requestQuote();
                            } else {
                                // Swapping is inactive: a notice dialog is shown and the method
                                // returns, leaving isLoading as it was.
                                Dialog dialog = AppUtils.createDialog(main, R.layout.dialog_notice);
                                dialog.setOnDismissListener(new ActivityDismissListener(main, 4));
                                dialog.findViewById(R.id.dialog_button).setOnClickListener(new DialogDismissClickListener(dialog, 1));
                                dialog.show();
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(main.currentActivity, main.getString(R.string.api_info_result_error), 2);
                }
                main.isLoading = false;
                break;
            }
            default:
                if (success) {
                    // On an error status or a failed call, secondaryAmount is reset to 0, so the
                    // views below show zero rather than the previous quote.
                    if ("error".equals(status)) {
                        AppUtils.showToast(main.currentActivity, message, 2);
                        main.secondaryAmount = 0.0;
                    } else {
                        try {
                            JSONObject o = new JSONObject(body);

                            JSONObject results = o.getJSONObject("results");
                            // The fields are filled from keys that differ from the field names;
                            // for example, receiveAmount goes to secondaryAmount and maxAmount
                            // goes to feeAmount. If a key is missing, that read throws and every
                            // field after it keeps its old value.
                            main.estimatedAmount = results.getDouble("priceAndSlippageRate");
                            main.priceRate = results.getDouble("orderPriceWithSlippage");
                            main.marketRate = results.getDouble("priceRate");
                            main.totalRate = results.getDouble("totalFeeRate");
                            main.secondaryAmount = results.getDouble("receiveAmount");
                            main.feeAmount = results.getDouble("maxAmount");
                            main.balance = results.getDouble("minAmount");
                            main.defaultSlippage = results.getDouble("maxDecimalNumber_amount");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(main.currentActivity, main.getString(R.string.api_info_result_error), 2);
                    main.secondaryAmount = 0.0;
                }

                // The views are refreshed only when both coins are known, since each line uses a
                // coin symbol.
                if (null != main.primaryCoin && null != main.secondaryCoin) {
                    main.estimatedAmount.doubleValue();
                    main.secondaryAmountInput.setText(String.format(main.getString(R.string.item_amount), main.formatter.format(main.secondaryAmount)));
                    main.primaryAmountView.setText(String.format(main.getString(2131886642), main.primaryCoin.symbol));
                    // The per-unit value is secondaryAmount divided by primaryAmount. For example,
                    // receiving 50 for 2 units shows 25 with the secondary symbol.
                    main.secondaryAmountView.setText(String.format(main.getString(R.string.item_value), main.formatter.format(main.secondaryAmount / main.primaryAmount), main.secondaryCoin.symbol));
                    // rateView shows feeAmount, which this reply filled from the maxAmount key,
                    // with the primary symbol.
                    main.rateView.setText(AppUtils.formatAmount(main, main.formatter.format(main.feeAmount), main.primaryCoin.symbol));
                }
                main.isLoading = false;
                break;
        }
    }
}
