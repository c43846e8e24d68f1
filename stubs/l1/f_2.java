// Stands in for media3 VarintReader (compile-only).
package l1;

import java.io.IOException;

public class f_2 {
    // The length of the last varint read
    public int c;

    // readUnsignedVarint(input, allowEndOfInput, removeLengthMask, maximumAllowedLength)
    public long c(U0.l_2 input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        return -1;
    }
}
