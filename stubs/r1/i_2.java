// Stands in for media3 SimpleDecoder (R8-renamed, compile-only).
package r1;

import java.util.ArrayDeque;

public class i_2 {
    // The available output buffers
    public final ArrayDeque b = new ArrayDeque();
}
