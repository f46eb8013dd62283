// Stand-in for CameraX CameraDeviceCompatBaseImpl.CameraDeviceCompatParamsApi21 (the camera handler holder).
package app.callbacks;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final int kind;

    public HandlerHolder(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
