// Stands in for media3's Util.msToUs.
package app.timing;

public final class TimeUtils {

    private TimeUtils() {
    }

    // Long.MIN_VALUE + 1 means "unset" and passes through.
    public static long msToMicros(long ms) {
        return ms == Long.MIN_VALUE + 1 ? ms : ms * 1000;
    }
}
