package models;

public final class CurrencyEntry {
    public final String id;
    public final String name;
    public final String pairName;
    public final String currencyA;
    public final String currencyB;
    public final String symbol;
    public final String baseIcon;
    public final String quoteIcon;
    public boolean isFavorite;
    public String primaryInfo;
    public String secondaryInfo;
    public Double price;
    public Double dollarPrice;
    public Double change;

    public CurrencyEntry(String id, String market) {
        this.id = id;
        this.name = market;
        this.pairName = market;
        int dash = market.indexOf('-');
        this.currencyA = dash < 0 ? market : market.substring(0, dash);
        this.currencyB = dash < 0 ? "" : market.substring(dash + 1);
        this.symbol = this.currencyA;
        this.baseIcon = this.currencyA + ".png";
        this.quoteIcon = this.currencyB + ".png";
        this.isFavorite = true;
        this.primaryInfo = "";
        this.secondaryInfo = "";
        this.price = 0.0;
        this.dollarPrice = 0.0;
        this.change = 0.0;
    }

    public CurrencyEntry(String id, String currencyA, String currencyB, String name, double price, double dollarPrice, double change, boolean isFavorite) {
        this.id = id;
        this.name = name;
        this.pairName = currencyA + "-" + currencyB;
        this.currencyA = currencyA;
        this.currencyB = currencyB;
        this.symbol = currencyA;
        this.baseIcon = currencyA + ".png";
        this.quoteIcon = currencyB + ".png";
        this.isFavorite = isFavorite;
        this.primaryInfo = "";
        this.secondaryInfo = "";
        this.price = price;
        this.dollarPrice = dollarPrice;
        this.change = change;
    }
}
