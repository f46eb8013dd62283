// Stands in for a CameraX config provider interface (copied under a short package): supplies the camera's options config.
package configbuilder;

import cameraconfig.OptionsConfig;

public interface ConfigBuilder {
    OptionsConfig getCameraCharacteristics();
}
