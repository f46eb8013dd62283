package jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import holders.ActivityHolder;

import telrano.ir.bidarz.receivers.ReceiverNetworkConnectivity;

public final class ContextRunnable implements Runnable {

    public final Context context;

    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        ActivityHolder helper = ReceiverNetworkConnectivity.helper;
        if (helper != null) {
            helper.onConnectivityChanged(connected);
        }
    }
}
