// Stands in for media3 SsMediaSource.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.common.MediaItem;
import source.StreamSource;
import store.ImageRequest;

public class SsMediaSource extends StreamSource {
    SsMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory(ImageRequest chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(MediaItem item) {
            return new SsMediaSource(item);
        }
    }
}
