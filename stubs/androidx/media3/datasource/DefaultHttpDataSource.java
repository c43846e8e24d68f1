// Stands in for media3 DefaultHttpDataSource.Factory: the settings the app sets.
package androidx.media3.datasource;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public class DefaultHttpDataSource {
    public static class Factory {
        public String userAgent;
        public DefaultBandwidthMeter transferListener;
        public boolean allowCrossProtocolRedirects;
        public boolean keepPostFor302Redirects;

        public Factory() {
        }
    }
}
