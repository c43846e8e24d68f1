// Stands in for media3 LongArray (compile-only).
package androidx.media3.common.util;

public class LongArray {
    public LongArray(int capacity) {
    }

    /**
     * Stores nothing here, unlike media3's LongArray, which appends the value.
     */
    public void add(long value) {
    }
}
