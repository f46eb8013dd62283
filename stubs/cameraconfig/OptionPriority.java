// Stands in for CameraX's androidx.camera.core.impl.Config.OptionPriority.
package cameraconfig;

public enum OptionPriority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
