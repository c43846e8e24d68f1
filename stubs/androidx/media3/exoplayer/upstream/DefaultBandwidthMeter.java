// Stands in for media3 DefaultBandwidthMeter.
package androidx.media3.exoplayer.upstream;

import android.content.Context;

public class DefaultBandwidthMeter {
    public static class Builder {
        /**
         * Context ignored here, unlike media3's network-based estimates.
         */
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
