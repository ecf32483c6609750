package unnamed;

import android.util.LruCache;

/**
 * Cache holding at most the given number of entries; the least recently used goes first.
 */
public class CapacityBase extends LruCache<Object, Object> {
    public CapacityBase(int capacity) {
        super(capacity);
    }
}
