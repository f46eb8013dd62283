/*
 * Handles taps on a currency row bound to an OrderBookHolder; the action fixed at construction
 * picks one of two paths, and both read the activity from host.target. Action 0 opens the trade
 * screen for the pair. Any other action toggles the favorite state optimistically: it flips the
 * flag in the activity's list, refreshes that row, marks the activity as loading, and asks the
 * view model to apply the change with callbacks that know the row position and the intended state.
 */
package app.ui.holder;

import android.content.Intent;
import android.view.View;

import app.callbacks.CurrencyCallbacks;
import app.camera.video.DepositPresenter;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityTrades;
import models.CurrencyEntry;
import app.viewmodel.RequestViewModel;

public final class CurrencyFavoriteListener implements View.OnClickListener {
  public final int action;
  public final OrderBookHolder owner;
  public final DepositPresenter host;
  public final CurrencyEntry pair;



    public CurrencyFavoriteListener(final OrderBookHolder owner, final DepositPresenter host, final CurrencyEntry pair, final int action) {
        this.action = action;
        this.owner = owner;
        this.host = host;
        this.pair = pair;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final OrderBookHolder owner = this.owner;
                owner.getAdapterPosition();
                final DepositPresenter host = this.host;
                // host.target must be an ActivityCurrencies; any other type makes this cast throw
                // ClassCastException.
                final ActivityCurrencies activity = (ActivityCurrencies) host.target;
                final Intent intent = new Intent(activity.currentActivity, ActivityTrades.class);
                CurrencyEntry current = this.pair;
                CurrencyEntry baseCurrencyItem = current;
                intent.putExtra("trade_currency_a", baseCurrencyItem.currencyA);
                intent.putExtra("trade_currency_b", baseCurrencyItem.currencyB);
                intent.putExtra("is_favorite", baseCurrencyItem.isFavorite);
                activity.startActivity(intent);
                break;
            }
            default: {
                final OrderBookHolder owner2 = this.owner;
                final int adapterPosition = owner2.getAdapterPosition();
                ActivityCurrencies activity = (ActivityCurrencies) this.host.target;
                // Ignore taps while a favorite change is still pending
                if (!activity.isLoading) {
                    final CurrencyEntry pair2 = this.pair;
                    CurrencyEntry entry = pair2;
                    CurrencyEntry baseCurrencyItem2 = entry;
                    final int position = adapterPosition;
                    // The intended state is the inverse of the flag captured when the listener was
                    // built, e.g. a pair bound with isFavorite false asks for true.
                    final boolean favorite = !baseCurrencyItem2.isFavorite;
                    activity.isLoading = true;
                    ((CurrencyEntry) activity.items.get(adapterPosition)).isFavorite = favorite;
                    activity.listAdapter.notifyItemChanged(adapterPosition);
                    final RequestViewModel favoriteHost = activity.viewModel;
                    // Same arguments as the market-row listener in this package, except for the
                    // trailing 0 where that listener passes 1.
                    final CurrencyCallbacks favoriteCallbacks = new CurrencyCallbacks(activity, position, favorite, 0);
                    final String primary = baseCurrencyItem2.currencyA;
                    final String quote = baseCurrencyItem2.currencyB;
                    // The name sent is the two codes joined by a hyphen, e.g. BTC and USDT give
                    // BTC-USDT; the second argument is the state before the tap.
                    favoriteHost.fetchByName(primary+"-"+quote, !favorite, favoriteCallbacks);
                    break;
                }
                break;
            }
        }
    }

}
