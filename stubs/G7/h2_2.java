// Stand-in for a library flag-set builder (obfuscated name); app.dispatch.TypedDispatcher adds flags to it.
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
