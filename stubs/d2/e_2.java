// Stands in for the CameraX ImagePipeline, R8-renamed (d2.e_2): c holds its capture node.
package d2;

public class e_2 {
    public final Object c;

    public e_2(Object captureNode) {
        this.c = captureNode;
    }
}
