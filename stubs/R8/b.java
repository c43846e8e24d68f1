// Stands in for OkHttp's internal checkDuration (R8-renamed; the licence check calls it by this name): the timeout it gets is in ms.
package R8;

import java.util.concurrent.TimeUnit;

public final class b {
    // R8 folded the amount away; 30 s is what the caller gets.
    public static int b(TimeUnit unit) {
        return (int) unit.toMillis(30_000);
    }
}
