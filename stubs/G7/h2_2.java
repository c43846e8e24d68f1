// Stand-in for a library flag-set builder (obfuscated name); l1.c_2 adds flags to it.
package G7;

import android.util.SparseBooleanArray;

public class h2_2 {
    public final SparseBooleanArray flags;

    public h2_2(int capacity) {
        flags = new SparseBooleanArray(capacity);
    }

    public void a(int flag) {
        flags.append(flag, true);
    }
}
