// Stands in for firebase-auth's internal token refresher: its back-off state and the scheduled refresh.
package tokens;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;

public class TokenRefresher {
    public static final Logger LOGGER = new Logger("TokenRefresher");
    public long delaySeconds = 30;
    public long nextRefreshTime;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshRunnable;

    public TokenRefresher(Runnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }
}
