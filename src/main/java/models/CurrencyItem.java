package models;

import java.math.BigDecimal;

public final class CurrencyItem {
    public final String id;
    public final String currencyA;
    public final String currencyB;
    public final String pairName;
    public final String name;
    public final String tomanPrice;
    public String price;
    public String change;
    public boolean isFavorite;

    public CurrencyItem(String id, String currencyA, String currencyB, String name, double tomanPrice, double price, double change, boolean isFavorite) {
        this.id = id;
        this.currencyA = currencyA;
        this.currencyB = currencyB;
        this.pairName = currencyA + "-" + currencyB;
        this.name = name;
        this.tomanPrice = BigDecimal.valueOf(tomanPrice).toPlainString();
        this.price = BigDecimal.valueOf(price).toPlainString();
        this.change = BigDecimal.valueOf(change).toPlainString();
        this.isFavorite = isFavorite;
    }
}
