// Stands in for media3 VideoDecoderOutputBuffer (compile-only).
package androidx.media3.decoder;

public class VideoDecoderOutputBuffer extends DecoderOutputBuffer {
}
