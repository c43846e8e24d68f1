// Stands in for media3 DashMediaSource.
package androidx.media3.exoplayer.dash;

import dash.DashChunkFactory;
import media.StreamItem;
import source.StreamSource;

public class DashMediaSource extends StreamSource {
    DashMediaSource(StreamItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory(DashChunkFactory chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(StreamItem item) {
            return new DashMediaSource(item);
        }
    }
}
