// Stands in for media3 ParsableByteArray (compile-only).
package androidx.media3.common.util;

public class ParsableByteArray {
    public byte[] data = new byte[0];

    public void reset(int size) {
    }

    public void setPosition(int position) {
    }

    /**
     * Always 0 here; media3 reads four bytes and advances the position.
     */
    public long readUnsignedInt() {
        return 0;
    }
}
