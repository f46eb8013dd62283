// Stands in for CameraX's Preview.SurfaceProvider: handed each surface request.
package app.dispatch;

public interface ResultSink {
    void accept(FrameInfo request);
}
