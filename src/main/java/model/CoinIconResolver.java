package model;

public final class CoinIconResolver {
    public final String id;
    public final String offerId;
    public final String symbol;
    public final String username;
    public final String actionValue;
    public final Integer level;
    public final boolean guaranteed;
    public final boolean internal;
    public final float rating;
    public final double price;
    public final double stock;
    public final double pricePercent;
    public final double minAmount;
    public final int transferTime;
    public final String networkName;
    public final String time;
    public final boolean isReverse;
    public final String bankTitle;
    public final String bankImage;
    public String primaryInfo;
    public String secondaryInfo;

    public CoinIconResolver(String productId, String symbol, String username, String encryptedUserId, Integer level,
                            boolean guaranteed, boolean internal, float rating, double price, double stock,
                            double pricePercent, double minAmount, int transferTime, String networkName, String time,
                            boolean isReverse, String bankTitle, String bankImage) {
        this.id = productId;
        this.offerId = productId;
        this.symbol = symbol;
        this.username = username;
        this.actionValue = encryptedUserId;
        this.level = level;
        this.guaranteed = guaranteed;
        this.internal = internal;
        this.rating = rating;
        this.price = price;
        this.stock = stock;
        this.pricePercent = pricePercent;
        this.minAmount = minAmount;
        this.transferTime = transferTime;
        this.networkName = networkName;
        this.time = time;
        this.isReverse = isReverse;
        this.bankTitle = bankTitle;
        this.bankImage = bankImage;
    }

    public static int iconFor(int level) {
        switch (level) {
            case 3:
                return 2131230975;
            case 2:
                return 2131230976;
            case 1:
                return 2131230973;
            default:
                return 0;
        }
    }

    public static int iconForLevel(int level) {
        return iconFor(level);
    }

    public static int getIcon(int level) {
        return iconFor(level);
    }

    public static int resolve(int level) {
        return iconFor(level);
    }
}
