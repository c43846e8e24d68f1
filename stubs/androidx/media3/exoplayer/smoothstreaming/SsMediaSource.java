// Stands in for media3 SsMediaSource.
package androidx.media3.exoplayer.smoothstreaming;

import media.StreamItem;
import source.StreamSource;
import store.ImageRequest;

public class SsMediaSource extends StreamSource {
    SsMediaSource(StreamItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory(ImageRequest chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(StreamItem item) {
            return new SsMediaSource(item);
        }
    }
}
