// Stands in for media3 AnalyticsListener.EventTime (R8-renamed).
package x0;

public class a_2 {
}
