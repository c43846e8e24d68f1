// Stands in for media3's Clock.DEFAULT (the system clock; callers read SystemClock themselves).
package app.timing;

public class SystemTimeSource {
}
