package models;

public final class SwapHistoryItem {
    public final String id;
    public final String fromCoin;
    public final String toCoin;
    public final Double fromAmount;
    public final Double toAmount;
    public final Double price;
    public final Integer status;
    public final String date;
    public String fromIcon;
    public String toIcon;

    public SwapHistoryItem(String id, String fromCoin, String toCoin, double fromAmount, double toAmount, double price, int status, String date) {
        this.id = id;
        this.fromCoin = fromCoin;
        this.toCoin = toCoin;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.price = price;
        this.status = status;
        this.date = date;
    }
}
