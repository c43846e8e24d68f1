// Stands in for media3 DefaultBandwidthMeter.
package bandwidth;

public class BandwidthTracker {
}
