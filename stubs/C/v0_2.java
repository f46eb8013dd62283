// Stands in for CameraX SurfaceRequest.TransformationInfoListener, R8-renamed (C.v0_2).
package C;

public interface v0_2 {
    void d(l_2 transformationInfo);
}
