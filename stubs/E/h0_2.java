// Stands in for CameraX ImageReaderProxy, R8-renamed (E.h0_2): a source of camera images. No camera here produces any.
package E;

public interface h0_2 {
    void close();
}
