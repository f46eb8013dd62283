// Stand-in for the CameraX audio-source controller that holds an AudioSource (camera-video internals).
package app.audioctl;

public class AudioControl {
    public Object input;
}
