// Stands in for a CameraX observable state whose observers are told of a change, as copied under a short package.
package app.common;

import java.util.ArrayList;
import java.util.List;

public final class StateNotifier {
    public final List<Runnable> observers = new ArrayList<>();

    public void notifyChanged() {
        List<Runnable> current;
        synchronized (observers) {
            current = new ArrayList<>(observers);
        }
        for (Runnable observer : current) {
            observer.run();
        }
    }
}
