package models;

import org.json.JSONObject;

import java.util.List;

public final class OrderItem {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_CANCELLED = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_EXPIRED = 3;

    public final String id;
    public final String orderNumber;
    public final String market;
    public final String symbol;
    public final String quoteSymbol;
    public final String date;
    public final Integer type;
    public final String side;
    public final Double price;
    public final Double stopPrice;
    public Double complete;
    public final Double amount;
    public Double percent;
    public final Double total;
    public final Double fee;
    public Integer status;
    public String label;
    public final String json;
    public final List subOrders;
    public boolean loading;

    public OrderItem(String id, String orderNumber, String market, String date, Integer type, String side, Double price, Double stopPrice, Double complete, Double amount, Double percent, Integer status, String json, List subOrders) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.market = market;
        int dash = market.indexOf('-');
        this.symbol = dash < 0 ? market : market.substring(0, dash);
        this.quoteSymbol = dash < 0 ? "" : market.substring(dash + 1);
        this.date = date;
        this.type = type;
        this.side = side;
        this.price = price;
        this.stopPrice = stopPrice;
        this.complete = complete;
        this.amount = amount;
        this.percent = percent;
        this.total = price * amount;
        Double parsedFee = 0.0;
        if (json != null && json.length() > 0) {
            try {
                parsedFee = new JSONObject(json).optDouble("fee", 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.fee = parsedFee;
        this.status = status;
        this.json = json;
        this.subOrders = subOrders;
    }

    public static Integer statusOf(int code) {
        return code;
    }

    public static Integer statusFromCode(int code) {
        switch (code) {
            case 1:
                return STATUS_COMPLETE;
            case 2:
                return STATUS_CANCELLED;
            case 3:
                return STATUS_EXPIRED;
            default:
                return STATUS_WAITING;
        }
    }
}
