// Stands in for the R8 enum-ordinal helper of CameraX's AudioSource states (CONFIGURED, STARTED, RELEASED) as copied under a short package.
package app.camerastate;

public final class StateCodes {
    public static final int[] CODES = {0, 1, 2};

    private StateCodes() {
    }

    public static int indexOf(int state) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == state) {
                return i;
            }
        }
        return -1;
    }
}
