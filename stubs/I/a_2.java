// Stands in for CameraX AsyncFunction, R8-renamed (I.a_2): turns a value into a future.
package I;

import o4.b_2;

public interface a_2 {
    b_2 apply(Object input);
}
