// Stand-in for a CameraX capture trigger (camera internals); with no camera there is nothing to trigger.
package app.common;

public class CaptureTrigger {
    public void trigger() {
    }
}
