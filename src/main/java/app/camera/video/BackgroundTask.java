package app.camera.video;

import app.ads.EventType;
import app.callbacks.TradesEventListener;
import telrano.ir.bidarz.activities.ActivityTrades;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;

    public BackgroundTask(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ActivityTrades trades = (ActivityTrades) this.target;
        String token = (String) this.extra;
        if (token == null || token.length() == 0 || trades.isFinishing()) {
            return;
        }
        EventType eventType = EventType.getInstance();
        eventType.connect(token);
        eventType.subscribe(trades.baseCurrency + "-" + trades.quoteCurrency, new TradesEventListener(trades));
    }
}
