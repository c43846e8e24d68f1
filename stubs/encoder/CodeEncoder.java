// Stands in for zxing's MultiFormatWriter (as R8 left it); hands on to the served zxing core jar.
package encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import barcode.CodeFormat;
import barcode.EncodeException;
import grid.BitGrid;

public final class CodeEncoder {
    // R8 folded the size into the call; the sign-in screens show a 512 px code.
    static final int SIZE = 512;

    public CodeEncoder(int kind) {
    }

    public BitGrid encode(String text, CodeFormat format) throws EncodeException {
        try {
            return new BitGrid(new MultiFormatWriter().encode(text, BarcodeFormat.valueOf(format.name()), SIZE, SIZE));
        } catch (WriterException e) {
            throw new EncodeException(e);
        }
    }
}
