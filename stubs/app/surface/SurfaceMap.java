// Stands in for the surface-output map of CameraX's processing nodes as copied under a short package.
package app.surface;

import java.util.HashMap;

public final class SurfaceMap extends HashMap<Object, Object> {
}
