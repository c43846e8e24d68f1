// Stands in for media3 VarintReader (compile-only).
package androidx.media3.extractor.mkv;

import java.io.IOException;

import androidx.media3.extractor.ExtractorInput;

public class VarintReader {
    // The length of the last varint read
    public int length;

    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        // Always -1 without reading, unlike media3.
        return -1;
    }
}
