// Stands in for a library-internal connection listener (paused connection notice).
package connection;

public interface ConnectionListener {

    void onPause();
}
