// Stands in for CameraX's surface output processor as copied under a short package: once released it stops handing out surfaces.
package app.output;

public final class OutputProcessor {
    public boolean released;
    public boolean active = true;

    public void update() {
        if (released) {
            active = false;
        }
    }
}
