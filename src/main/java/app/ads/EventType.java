package app.ads;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;

import realtime.SessionHolder;

public final class EventType implements SubscriptionEventListener {
    public static final String TRADE = "trade";
    public static final String ORDER_BOOK = "order-book";
    public static final String ORDERS = "orders";
    public static final String TICKER = "ticker";
    public static final String PRICE_UPDATE = "price-update";
    public static final String ORDER_UPDATE = "order-update";
    public static final String[] EVENTS = {TRADE, ORDER_BOOK, ORDERS, TICKER, PRICE_UPDATE, ORDER_UPDATE};

    public static EventType instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final CopyOnWriteArrayList<SubscriptionEventListener> listeners = new CopyOnWriteArrayList<>();
    public SessionHolder session;
    public String eventName;
    public String token = "";

    public static synchronized EventType getInstance() {
        if (instance == null) {
            instance = new EventType();
        }
        return instance;
    }

    public static EventType instance() {
        return getInstance();
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    public synchronized void connect(String token) {
        if (session == null || !token.equals(this.token)) {
            if (session != null) {
                session.pusher.disconnect();
            }
            this.token = token;
            HttpUrl url = HttpUrl.get(RetrofitClient.baseUrl.replace("api", "socket"));
            PusherOptions options = new PusherOptions()
                    .setHost(url.host())
                    .setWsPort(url.port())
                    .setWssPort(url.port())
                    .setUseTLS(url.isHttps());
            session = new SessionHolder(new Pusher(token, options));
        }
        session.pusher.connect();
        if (eventName != null) {
            bindChannel();
        }
    }

    public synchronized void subscribe(String pair, SubscriptionEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        String channelName = "market-" + pair;
        if (session != null && eventName != null && !eventName.equals(channelName)) {
            session.pusher.unsubscribe(eventName);
        }
        eventName = channelName;
        if (session != null) {
            bindChannel();
        }
    }

    private void bindChannel() {
        Channel channel = session.pusher.getChannel(eventName);
        if (channel == null) {
            channel = session.pusher.subscribe(eventName);
        }
        for (String event : EVENTS) {
            channel.bind(event, this);
        }
    }

    public void register(SubscriptionEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(SubscriptionEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(PusherEvent event) {
        for (SubscriptionEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
