package models;

public final class BankAccount {
    public final String id;
    public final String imageUrl;
    public final String iconUrl;
    public final String bankName;
    public final String holderName;
    public final String accountNumber;
    public final String cardNumber;
    public final String iban;
    public boolean expanded;
    public String label;
    public String nickname, avatar, rating, trades, time, location;
    public boolean active, online;

    public BankAccount(String id, String imageUrl, String iconUrl, String bankName, String holderName, String accountNumber, String cardNumber, String iban, boolean active) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.bankName = bankName;
        this.holderName = holderName;
        this.accountNumber = accountNumber;
        this.cardNumber = cardNumber;
        this.iban = iban;
        this.active = active;
        this.nickname = bankName;
        this.avatar = imageUrl;
        this.rating = accountNumber;
        this.trades = cardNumber;
        this.time = iban;
        this.location = holderName;
    }
}
