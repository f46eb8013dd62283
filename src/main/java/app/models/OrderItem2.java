package app.models;

public final class OrderItem2 {
    public final String id;
    public final String market;
    public final String date;
    public final String side;
    public double fee;
    public double orderPrice;
    public double takeProfitPrice;
    public double stopLossPrice;
    public double payAmount;
    public double receiveAmount;
    public double leverage;
    public double pnl;
    public double withdrawable;
    public int status;

    public OrderItem2(String id, String market, String date, String side, double fee, double orderPrice,
                      double takeProfitPrice, double stopLossPrice, double payAmount, double receiveAmount,
                      double leverage, double pnl, int status) {
        this.id = id;
        this.market = market;
        this.date = date;
        this.side = side;
        this.fee = fee;
        this.orderPrice = orderPrice;
        this.takeProfitPrice = takeProfitPrice;
        this.stopLossPrice = stopLossPrice;
        this.payAmount = payAmount;
        this.receiveAmount = receiveAmount;
        this.leverage = leverage;
        this.pnl = pnl;
        this.withdrawable = 0;
        this.status = status;
    }
}
