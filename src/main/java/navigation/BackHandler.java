package navigation;

import models.CoinInfo;

public interface BackHandler {

    default void onCoinSelected(CoinInfo coin) {
        onDataReceived(coin);
    }

    default void onDataReceived(CoinInfo coin) {
        onOrderUpdated(coin);
    }

    default void onOrderUpdated(CoinInfo coin) {
        onState(coin);
    }

    default void onState(CoinInfo coin) {
        onCoinReceived(coin);
    }

    default void onCoinReceived(CoinInfo coin) {
        onSelect(coin);
    }

    default void onSelect(CoinInfo coin) {
        selectAndClick(coin);
    }

    default void selectAndClick(CoinInfo coin) {
        onOffers(coin);
    }

    default void onOffers(CoinInfo coin) {
        throw new UnsupportedOperationException(getClass().getName() + " does not handle the picked coin");
    }
}
