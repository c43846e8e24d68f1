// Stands in for media3 DecoderOutputBuffer and its Owner (compile-only).
package androidx.media3.decoder;

public class DecoderOutputBuffer {
    /**
     * Clears nothing here; media3 resets the buffer's flags and time.
     */
    public void clear() {
    }

    public interface Owner {
        void releaseOutputBuffer(DecoderOutputBuffer buffer);
    }
}
