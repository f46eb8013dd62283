/*
 * Handles taps on a market row bound to a MarketHolder, following the same two paths as the
 * order-book row listener but touching different list state. Action 0 opens the trade screen with
 * the pair's two currency codes and favorite flag as extras. Every other action flips the favorite
 * flag in the activity's historyItems, refreshes that row through historyAdapter, sets the
 * activity's loading flag and sends the change through the view model.
 */
package app.ui.holder;

import android.content.Intent;
import android.view.View;

import app.callbacks.CurrencyCallbacks;
import hosts.CurrencyHost;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityTrades;
import models.CurrencyEntry;
import app.viewmodel.RequestViewModel;

public final class CurrencyTradeListener implements View.OnClickListener {
  public final int action;
  public final MarketHolder owner;
  public final CurrencyHost host;
  public final CurrencyEntry pair;



    public CurrencyTradeListener(final MarketHolder owner, final CurrencyHost host, final CurrencyEntry pair, final int action) {
        this.action = action;
        this.owner = owner;
        this.host = host;
        this.pair = pair;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final MarketHolder owner = this.owner;
                owner.getAdapterPosition();
                final CurrencyHost host = this.host;
                final ActivityCurrencies activity = (ActivityCurrencies) host.target;
                final Intent intent = new Intent(activity.currentActivity, ActivityTrades.class);
                final CurrencyEntry current = this.pair;
                CurrencyEntry baseCurrencyItem = current;
                intent.putExtra("trade_currency_a", baseCurrencyItem.currencyA);
                intent.putExtra("trade_currency_b", baseCurrencyItem.currencyB);
                intent.putExtra("is_favorite", baseCurrencyItem.isFavorite);
                activity.startActivity(intent);
                break;
            }
            default: {
                final MarketHolder owner2 = this.owner;
                final int adapterPosition = owner2.getAdapterPosition();
                // host.target must be an ActivityCurrencies, otherwise this cast throws
                // ClassCastException.
                final ActivityCurrencies activity = (ActivityCurrencies) this.host.target;
                // Ignore taps while a favorite change is still pending
                if (!activity.isLoading) {
                    final CurrencyEntry pair2 = this.pair;
                    CurrencyEntry entry = pair2;
                    CurrencyEntry baseCurrencyItem2 = entry;
                    final int position = adapterPosition;
                    final boolean favorite = !baseCurrencyItem2.isFavorite;
                    // Setting isLoading before the request makes further taps on either list stop
                    // at the check above until the flag is cleared.
                    activity.isLoading = true;
                    ((CurrencyEntry) activity.historyItems.get(adapterPosition)).isFavorite = favorite;
                    activity.historyAdapter.notifyItemChanged(adapterPosition);
                    final RequestViewModel favoriteHost = activity.viewModel;
                    // Same arguments as the order-book listener except the trailing 1 in place of
                    // 0.
                    final CurrencyCallbacks favoriteCallbacks = new CurrencyCallbacks(activity, position, favorite, 1);
                    // Unlike the order-book listener, this sends the pair's ready-made pairName
                    // instead of joining currencyA and currencyB; the second argument is the state
                    // before the tap.
                    favoriteHost.fetchByName(baseCurrencyItem2.pairName, !favorite, favoriteCallbacks);
                    break;
                }
                break;
            }
        }
    }

}
