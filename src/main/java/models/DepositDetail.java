package models;

public final class DepositDetail {
    public String id;
    public Integer status;
    public String paymentId;
    public String userIban;
    public String referenceNumber;
    public Double amount;
    public String date;
}
