// Stands in for media3 HlsMediaSource.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public class HlsMediaSource extends MediaSource {
    HlsMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        /**
         * The factory is ignored, while media3 loads playlists and segments with it.
         */
        public Factory(Object dataSourceFactory) {
        }

        public MediaSource createMediaSource(MediaItem item) {
            return new HlsMediaSource(item);
        }
    }
}
