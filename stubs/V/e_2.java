// Stands in for CameraX ProcessCameraProvider, R8-renamed (V.e_2): a is its lock.
package V;

public class e_2 {
    public final Object a = new Object();
}
