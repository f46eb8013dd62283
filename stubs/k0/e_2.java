// Stands in for androidx.collection.ArrayMap as R8-renamed (k0.e_2).
package k0;

public class e_2 extends androidx.collection.ArrayMap<Object, Object> {
}
