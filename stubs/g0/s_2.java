// Stands in for CameraX TextureViewImpl, R8-renamed (g0.s_2): h is the pending surface request.
package g0;

import C.w0_2;

public class s_2 {
    public w0_2 h;
}
