// Stands in for CameraX's androidx.camera.core.impl.Config: a set of camera options.
package cameraconfig;

public interface OptionsConfig {
}
