// Stand-in for media3's DefaultDataSource.Factory (R8 merged it into the settings store, app.store.SettingsStore).
package datasource;

import android.content.Context;

import bandwidth.BandwidthTracker;

/**
 * Opens the data sources of the radio player: the context for local URIs, the HTTP factory for
 * network streams, and the optional transfer listener.
 */
public class DataSourceFactory {
    // The default factory settings; RadioActivity only reads it.
    public static Object y;

    public final Context context;
    public final BandwidthTracker transferListener;
    public final HttpSourceFactory httpFactory;

    public DataSourceFactory(Context context, BandwidthTracker transferListener, HttpSourceFactory httpFactory) {
        this.context = context.getApplicationContext();
        this.transferListener = transferListener;
        this.httpFactory = httpFactory;
    }
}
