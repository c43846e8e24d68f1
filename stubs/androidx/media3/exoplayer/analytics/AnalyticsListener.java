// Stands in for media3 AnalyticsListener.EventTime.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    class EventTime {
    }
}
