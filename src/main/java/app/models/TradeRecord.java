package app.models;

public final class TradeRecord {
    public String symbol;
    public String quoteSymbol;
    public String side;
    public String date;
    public Double profit;
    public Double total;
    public Double buyAmount;
    public Double sellAmount;
    public Integer status;
}
