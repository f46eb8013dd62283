// Stand-in for the CameraX handle that points at a Camera2CameraImpl (camera internals).
package app.ops;

public class CameraHandle {
    public Object camera;
}
