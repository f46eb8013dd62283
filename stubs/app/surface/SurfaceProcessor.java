// Stands in for CameraX's surface processor as copied under a short package: once released it stops handing out surfaces.
package app.surface;

public final class SurfaceProcessor {
    public boolean released;
    public boolean active = true;

    public void update() {
        if (released) {
            active = false;
        }
    }
}
