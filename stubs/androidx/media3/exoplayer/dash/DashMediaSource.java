// Stands in for media3 DashMediaSource.
package androidx.media3.exoplayer.dash;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public class DashMediaSource extends MediaSource {
    DashMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        /**
         * Both arguments are ignored; media3 keeps them to load the manifest and chunks.
         */
        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        public MediaSource createMediaSource(MediaItem item) {
            return new DashMediaSource(item);
        }
    }
}
