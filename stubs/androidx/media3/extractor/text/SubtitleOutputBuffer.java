// Stands in for media3 SubtitleOutputBuffer, the output buffers of CeaDecoder (compile-only).
package androidx.media3.extractor.text;

import androidx.media3.decoder.DecoderOutputBuffer;

/**
 * Unlike media3, not a Subtitle.
 */
public class SubtitleOutputBuffer extends DecoderOutputBuffer {
}
