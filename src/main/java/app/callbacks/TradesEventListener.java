package app.callbacks;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import holders.ActivityHolder;
import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesEventListener implements SubscriptionEventListener {
    public final ActivityTrades activity;
    public final CallbackAdapter adapter;

    public TradesEventListener(ActivityTrades activity) {
        this.activity = activity;
        this.adapter = new CallbackAdapter(new ActivityHolder(activity, 30));
    }

    @Override
    public final void onEvent(PusherEvent event) {
        adapter.onMessageReceived(event.getEventName(), event);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TradesEventListener && ((TradesEventListener) other).activity == activity;
    }

    @Override
    public final int hashCode() {
        return activity.hashCode();
    }
}
