// Stands in for a CameraX holder of an application context copied under a short package.
package contexts;

public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
