/*
 * Handles broadcasts by action. A package-changed intent cancels every notification this app has
 * posted. Any other action, on API levels below 24, hands a ContextRunnable to the shared
 * TaskRunner.
 */
package telrano.ir.bidarz.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import jobs.ContextRunnable;

import tasks.TaskRunner;

import holders.ActivityHolder;

public class ReceiverNetworkConnectivity extends BroadcastReceiver {
    public static ActivityHolder helper = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null, and in that case nothing is cancelled.
            if (manager != null) {
                manager.cancelAll();
            }
        } else if (Build.VERSION.SDK_INT < 24) {
            TaskRunner.getInstance().submit(new ContextRunnable(context, 1));
        }
    }
}
