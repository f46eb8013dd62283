// Stands in for the state CameraX's Futures.addCallback listener reads: the finished future's value.
package app.camera.impl;

public final class FutureState {
    public final Done value;

    public FutureState(Done value) {
        this.value = value;
    }

    public static final class Done {
        public final Object result;

        public Done(Object result) {
            this.result = result;
        }
    }
}
