// Stands in for media3 DefaultDataSource.Factory.
package androidx.media3.datasource;

import android.content.Context;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public class DefaultDataSource {
    public static class Factory {
        public final Context context;
        public final DefaultBandwidthMeter transferListener;
        public final DefaultHttpDataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DefaultBandwidthMeter transferListener, DefaultHttpDataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext();
            this.transferListener = transferListener;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }
    }
}
