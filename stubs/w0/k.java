// Stands in for media3 PlaybackException (R8-renamed): a message and an error-code name.
package w0;

public class k extends Exception {
    public final String codeName;

    public k(String message, String codeName) {
        super(message);
        this.codeName = codeName;
    }

    // getErrorCodeName()
    public String a() {
        return codeName;
    }

    public String errorCodeName() {
        return a();
    }
}
