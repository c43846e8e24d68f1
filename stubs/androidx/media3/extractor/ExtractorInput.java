// Stands in for media3 ExtractorInput.
package androidx.media3.extractor;

import java.io.IOException;

public interface ExtractorInput {
    void skipFully(int length) throws IOException;

    /**
     * Returns void here, while media3's returns a boolean.
     */
    void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
