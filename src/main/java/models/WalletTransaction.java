package models;

public final class WalletTransaction {
    public String id;
    public String currency;
    public String referenceCode;
    public String networkName;
    public Double amount;
    public Double fee;
    public Integer direction;
    public Integer status;
    public String statusText;
    public String date;
}
