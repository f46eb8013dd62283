// Stands in for a CameraX post-processing request, R8-renamed (N.e_2): the processor, JPEG quality and rotation of one capture.
package N;

public class e_2 {
    public final f_2 a;
    public final int b;
    public final int c;

    public e_2(f_2 processor, int jpegQuality, int rotationDegrees) {
        this.a = processor;
        this.b = jpegQuality;
        this.c = rotationDegrees;
    }
}
