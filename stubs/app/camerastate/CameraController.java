// Stand-in for CameraX's Camera2CameraImpl state holder (camera internals); a device with no camera never opens.
package app.camerastate;

public class CameraController {
    public int state;

    public void openCamera() {
    }
}
