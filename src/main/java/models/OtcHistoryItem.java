package models;

public final class OtcHistoryItem {
    public final String id;
    public final String requestNumber;
    public final String symbol;
    public final String unitPrice;
    public final String amount;
    public final String totalPrice;
    public final int type;
    public final int walletType;
    public final String walletAddress;
    public final String tag;
    public final int status;
    public final String faStatus;
    public final String description;
    public final String date;
    public String label;

    public OtcHistoryItem(String id, String requestNumber, String symbol, String unitPrice, String amount, String totalPrice, int type, int walletType, String walletAddress, String tag, int status, String faStatus, String description, String date) {
        this.id = id;
        this.requestNumber = requestNumber;
        this.symbol = symbol;
        this.unitPrice = unitPrice;
        this.amount = amount;
        this.totalPrice = totalPrice;
        this.type = type;
        this.walletType = walletType;
        this.walletAddress = walletAddress;
        this.tag = tag;
        this.status = status;
        this.faStatus = faStatus;
        this.description = description;
        this.date = date;
    }
}
