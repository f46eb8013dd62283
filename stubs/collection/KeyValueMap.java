// Stands in for androidx.collection.ArrayMap as the app copied it.
package collection;

public class KeyValueMap<K, V> extends SimpleKeyValueMap<K, V> {

    public KeyValueMap() {
        super();
    }

    public KeyValueMap(int capacity) {
        super(capacity);
    }
}
