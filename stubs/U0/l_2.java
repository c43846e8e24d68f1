// Stands in for media3 ExtractorInput (R8-renamed).
package U0;

import java.io.IOException;

public interface l_2 {
    void o(int length) throws IOException;

    void e(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
