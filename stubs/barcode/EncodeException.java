// Stands in for zxing's WriterException; wraps the real one.
package barcode;

public final class EncodeException extends Exception {
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
