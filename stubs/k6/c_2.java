// Stands in for an R8-merged CameraX FutureCallback (k6.c_2): kind 8 completes the provider's init completer when CameraX has initialised.
package k6;

import m0.i;

public class c_2 {
    public final int a;
    public final i completer;
    public final Object b;

    public c_2(int kind, i completer, Object cameraX) {
        this.a = kind;
        this.completer = completer;
        this.b = cameraX;
    }

    public void onSuccess(Object result) {
        completer.set(null);
    }

    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}
