package app.models;

public final class OfferItem {
    public String name;
    public String iconUrl;
    public String title;
    public String amount;
    public String statusText;
    public Integer status;
    public Integer side;
}
