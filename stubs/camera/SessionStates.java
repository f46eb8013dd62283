// Stands in for CameraX camera2 CaptureSession's State enum helpers (internal copy under a short package).
package camera;

public final class SessionStates {
    public static final String[] NAMES = {
        "UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED", "RELEASING", "RELEASED"
    };

    private SessionStates() {
    }

    public static int ordinalOf(int state) {
        return state;
    }

    public static String nameOf(int state) {
        return state >= 0 && state < NAMES.length ? NAMES[state] : "UNKNOWN";
    }
}
