package cn.lorrolix.frame;

import java.util.HashMap;

/**
 * A screen's context map with a chained setter.
 */
public class VMap<K, V> extends HashMap<K, V> {

    public VMap<K, V> set(K key, V value) {
        put(key, value);
        return this;
    }
}
