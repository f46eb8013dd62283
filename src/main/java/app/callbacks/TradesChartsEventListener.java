package app.callbacks;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class TradesChartsEventListener implements SubscriptionEventListener {
    public final ActivityTradesCharts activity;

    public TradesChartsEventListener(ActivityTradesCharts activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(PusherEvent event) {
        ResultCallback listener = activity.chartListener;
        if (listener != null) {
            listener.onResult(event);
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TradesChartsEventListener && ((TradesChartsEventListener) other).activity == activity;
    }

    @Override
    public final int hashCode() {
        return activity.hashCode();
    }
}
