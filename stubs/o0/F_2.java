// Stands in for media3 ParserException (R8-renamed).
package o0;

import java.io.IOException;

public class F_2 extends IOException {
    public F_2(String message, Throwable cause) {
        super(message, cause);
    }

    // createForMalformedContainer(String, Throwable)
    public static F_2 a(Throwable cause, String message) {
        return new F_2(message, cause);
    }
}
