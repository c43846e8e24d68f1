// Stands in for media3 Clock, the type of Clock.DEFAULT (the system clock; callers read SystemClock
// themselves).
package androidx.media3.common.util;

public class Clock {
}
