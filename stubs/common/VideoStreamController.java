// Stands in for CameraX's VideoCapture stream controller; the camera of this host delivers no frames, so it is never started.
package common;

public final class VideoStreamController {
}
