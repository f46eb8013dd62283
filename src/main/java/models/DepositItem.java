package models;

public final class DepositItem {
    public String id;
    public Integer state;
    public String depositId;
    public String userIban;
    public String destIban;
    public String destDepositNumber;
    public String destOwnerName;
    public String link;
    public String statusFa;
}
