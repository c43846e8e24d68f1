// Stands in for media3 DefaultBandwidthMeter.Builder.
package factory;

import android.content.Context;

import bandwidth.BandwidthTracker;

public class BandwidthTrackerBuilder {
    public BandwidthTrackerBuilder(Context context) {
    }

    public BandwidthTracker build() {
        return new BandwidthTracker();
    }
}
