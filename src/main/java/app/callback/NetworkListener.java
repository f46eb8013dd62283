package app.callback;

import android.net.ConnectivityManager;
import android.net.Network;

import holders.ActivityHolder;

import telrano.ir.bidarz.receivers.ReceiverNetworkConnectivity;

public final class NetworkListener extends ConnectivityManager.NetworkCallback {

    private static void notifyHelper(boolean connected) {
        ActivityHolder helper = ReceiverNetworkConnectivity.helper;
        if (helper != null) {
            helper.onConnectivityChanged(connected);
        }
    }

    @Override
    public final void onAvailable(Network network) {
        notifyHelper(true);
    }

    @Override
    public final void onLost(Network network) {
        notifyHelper(false);
    }
}
