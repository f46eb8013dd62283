// Stands in for a CameraX surface-output entry as copied under a short package: invalidating it marks its surface as needing to be rebuilt.
package app.surface;

public final class SurfaceEntry {
    public boolean valid = true;

    public void invalidate() {
        valid = false;
    }
}
