// Stand-in for androidx.collection ArrayMap (renamed), as the versioned-parcel caches use it; used only through its constructor.
package collection;

public class TypeCache<K, V> {
}
