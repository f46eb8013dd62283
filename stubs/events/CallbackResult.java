// Stand-in for ActivityResultContract.SynchronousResult, the value ActivityResultRegistry dispatches at once (activity library internals).
package events;

public class CallbackResult {
    public final Object value;

    public CallbackResult(Object value) {
        this.value = value;
    }
}
