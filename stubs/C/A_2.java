// Stands in for a CameraX surface-processor config, R8-renamed (C.A_2): the dynamic range the renderer is set up for.
package C;

public class A_2 {
    public final int a;

    public A_2(int dynamicRange) {
        this.a = dynamicRange;
    }
}
