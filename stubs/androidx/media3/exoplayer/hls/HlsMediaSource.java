// Stands in for media3 HlsMediaSource.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import source.StreamSource;

public class HlsMediaSource extends StreamSource {
    HlsMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory(Object dataSourceFactory) {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(MediaItem item) {
            return new HlsMediaSource(item);
        }
    }
}
