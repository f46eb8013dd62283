// Stands in for an ad SDK's ad state: the listener holder that is told when the ad fails.
package app.ads;

import app.callbacks.MultiCallback;

public class AdState {
    public final Listeners holder = new Listeners();

    public static final class Listeners {
        public MultiCallback callback;
    }
}
