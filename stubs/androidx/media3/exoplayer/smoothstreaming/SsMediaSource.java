// Stands in for media3 SsMediaSource.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public class SsMediaSource extends MediaSource {
    SsMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        /**
         * Both arguments are ignored; media3 keeps them to load the manifest and chunks.
         */
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        public MediaSource createMediaSource(MediaItem item) {
            return new SsMediaSource(item);
        }
    }
}
