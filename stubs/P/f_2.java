// Stands in for CameraX OpenGlRenderer InputFormat, R8-renamed (P.f_2).
package P;

public enum f_2 {
    UNKNOWN,
    DEFAULT,
    YUV
}
