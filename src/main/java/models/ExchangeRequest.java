package models;

public final class ExchangeRequest {
    public final String id;
    public final String exchangeId;
    public final String requestNumber;
    public final String heading;
    public String imageUrl;
    public final Double priceValue;
    public final String priceFallback;
    public final Double amountValue;
    public final String amountFallback;
    public final String amount;
    public final Double buyValue;
    public final String buyFallback;
    public final Double sellValue;
    public final String sellFallback;
    public final Integer badgeCount;
    public final int state;
    public final Integer side;
    public final int tradeType;
    public final int requestType;
    public final Integer rating;
    public final int status;
    public final Integer statusCode;
    public final String label;
    public final boolean highlight;
    public final boolean active;
    public final String title;
    public final String extraInfo;
    public final String actionValue;
    public final String navigationTarget;
    public final String unitText;
    public final boolean hasImage;
    public final String imageLabel;
    public String secondaryImageUrl;
    public final String json;

    public ExchangeRequest(String id, String requestNumber, String symbol, double price, String priceText,
                           double amount, String amountText, double inventory, String totalText, double minSalable,
                           int requestCount, int side, int stars, int status, String statusText, boolean guaranteed,
                           boolean internal, String username, String userId, String date, boolean hasBankAccount,
                           String bankName, String paymentDetails, String json) {
        this.id = id;
        this.exchangeId = id;
        this.requestNumber = requestNumber;
        this.heading = symbol;
        this.imageUrl = symbol + ".png";
        this.priceValue = price;
        this.priceFallback = priceText;
        this.amountValue = amount;
        this.amountFallback = amountText;
        this.amount = amountText;
        this.buyValue = inventory;
        this.buyFallback = totalText;
        this.sellValue = minSalable;
        this.sellFallback = totalText;
        this.badgeCount = requestCount;
        this.state = side;
        this.side = side;
        this.tradeType = side;
        this.requestType = side;
        this.rating = stars;
        this.status = status;
        this.statusCode = status;
        this.label = statusText;
        this.highlight = guaranteed;
        this.active = internal;
        this.title = username;
        this.extraInfo = userId;
        this.actionValue = userId;
        this.navigationTarget = userId;
        this.unitText = date;
        this.hasImage = hasBankAccount;
        this.imageLabel = bankName;
        this.secondaryImageUrl = paymentDetails;
        this.json = json;
    }
}
