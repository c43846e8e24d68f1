// Stands in for media3 HlsMediaSource.
package androidx.media3.exoplayer.hls;

import media.StreamItem;
import source.StreamSource;

public class HlsMediaSource extends StreamSource {
    HlsMediaSource(StreamItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory(Object dataSourceFactory) {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(StreamItem item) {
            return new HlsMediaSource(item);
        }
    }
}
