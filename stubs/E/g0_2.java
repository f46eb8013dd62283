// Stands in for CameraX ImageReaderProxy.OnImageAvailableListener, R8-renamed (E.g0_2).
package E;

public interface g0_2 {
    void b(h0_2 reader);
}
