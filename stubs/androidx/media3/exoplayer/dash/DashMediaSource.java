// Stands in for media3 DashMediaSource.
package androidx.media3.exoplayer.dash;

import dash.DashChunkFactory;
import androidx.media3.common.MediaItem;
import source.StreamSource;

public class DashMediaSource extends StreamSource {
    DashMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory(DashChunkFactory chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(MediaItem item) {
            return new DashMediaSource(item);
        }
    }
}
