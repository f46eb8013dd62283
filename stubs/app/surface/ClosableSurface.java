// Stand-in for CameraX's DeferrableSurface (camera internals).
package app.surface;

public class ClosableSurface {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
