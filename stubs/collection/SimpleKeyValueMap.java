// Stands in for androidx.collection.SimpleArrayMap as the app copied it, with its element count readable as a field.
package collection;

import androidx.collection.SimpleArrayMap;

public class SimpleKeyValueMap<K, V> extends SimpleArrayMap<K, V> {
    public int size;

    public SimpleKeyValueMap() {
        super();
    }

    public SimpleKeyValueMap(int capacity) {
        super(capacity);
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        this.size = super.size();
        return previous;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        super.putAll(array);
        this.size = super.size();
    }

    @Override
    public V remove(Object key) {
        V previous = super.remove(key);
        this.size = super.size();
        return previous;
    }

    @Override
    public V removeAt(int index) {
        V previous = super.removeAt(index);
        this.size = super.size();
        return previous;
    }

    @Override
    public void clear() {
        super.clear();
        this.size = 0;
    }
}
