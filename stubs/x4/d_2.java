// Stands in for Firebase ComponentFactory, R8-renamed (x4.d_2): builds a component from its container.
package x4;

import D.l_2;

public interface d_2 {
    Object l(l_2 container);
}
