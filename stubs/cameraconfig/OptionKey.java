// Stands in for CameraX's androidx.camera.core.impl.Config.Option: a named, typed configuration key.
package cameraconfig;

public final class OptionKey {
    public final String id;
    public final Object token;

    public OptionKey(String id, Object token) {
        this.id = id;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OptionKey && this.id.equals(((OptionKey) other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
