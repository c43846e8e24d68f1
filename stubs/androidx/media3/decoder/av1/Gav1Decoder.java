// Stands in for media3 Gav1Decoder (compile-only).
package androidx.media3.decoder.av1;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

public class Gav1Decoder {
    /**
     * Releases nothing here; media3 hands the buffer back for reuse.
     */
    public void releaseOutputBuffer(VideoDecoderOutputBuffer buffer) {
    }
}
