// Stands in for OkHttp's internal checkDuration (under the name the licence check calls it by): the timeout it gets is in ms.
package R8;

import java.util.concurrent.TimeUnit;

public final class b {
    // The caller passes no amount; 30 s is what it gets.
    public static int b(TimeUnit unit) {
        return (int) unit.toMillis(30_000);
    }
}
