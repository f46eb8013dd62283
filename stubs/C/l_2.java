// Stands in for CameraX SurfaceRequest.TransformationInfo, R8-renamed (C.l_2): d tells whether the camera mirrors the frames.
package C;

public class l_2 {
    public final boolean d;

    public l_2(boolean mirroring) {
        this.d = mirroring;
    }
}
