// Stands in for CameraX's active video Recording session (camera-video internals); the camera of this host delivers no frames, so no session is ever opened.
package common;

public final class CaptureSession {
}
