// Stands in for media3 DefaultHttpDataSource.Factory: the settings the app sets.
package datasource;

import bandwidth.BandwidthTracker;

public class HttpSourceFactory {
    public String userAgent;
    public BandwidthTracker transferListener;
    public boolean allowRedirects;
    public boolean keepPostRedirects;

    public HttpSourceFactory() {
    }
}
