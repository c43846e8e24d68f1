// Stand-in for media3's FlagSet: only its Builder, which app.dispatch.TypedDispatcher adds flags to.
package androidx.media3.common;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public static final class Builder {
        public final SparseBooleanArray flags;

        public Builder(int capacity) {
            flags = new SparseBooleanArray(capacity);
        }

        public void add(int flag) {
            flags.append(flag, true);
        }
    }
}
