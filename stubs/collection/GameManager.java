// Stand-in for androidx.collection SimpleArrayMap (renamed); only the members app/constraints/TypedHolder calls.
package collection;

import java.util.LinkedHashMap;

public class GameManager<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>();

    /** The key's position among the keys, or -1 when it is absent. */
    public int indexOfKey(Object key) {
        // Insertion-order index; SimpleArrayMap uses hash order.
        int index = 0;
        for (K k : map.keySet()) {
            if (k == null ? key == null : k.equals(key)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V getOrDefault(Object key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
}
