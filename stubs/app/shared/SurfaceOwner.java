// Stands in for a CameraX processing node that owns its surface outputs, as copied under a short package.
package app.shared;

public final class SurfaceOwner {
    public Object surfaces;
}
