// Stands in for media3 CeaDecoder, package-private there (compile-only): it clears a released
// output buffer and adds it to its ArrayDeque of available ones.
package androidx.media3.extractor.text.cea;

import java.util.ArrayDeque;

public class CeaDecoder {
    public final ArrayDeque availableOutputBuffers = new ArrayDeque();
}
