// Stand-in for androidx.core Pools.SimplePool (renamed); only the members app/constraints/TypedHolder calls.
package pools;

import java.util.ArrayList;

public class LevelGroup<T> {
    private final ArrayList<T> pool = new ArrayList<T>();
    private final int maxSize;

    public LevelGroup(int maxSize, int unused) {
        this.maxSize = maxSize;
    }

    /** A pooled instance, or null when the pool is empty. */
    public T acquire() {
        return pool.isEmpty() ? null : pool.remove(pool.size() - 1);
    }

    /** Returns an instance to the pool; false when the pool is full. */
    public boolean release(T instance) {
        // Unlike androidx SimplePool, a double release is not rejected.
        if (pool.size() >= maxSize) {
            return false;
        }
        pool.add(instance);
        return true;
    }
}
