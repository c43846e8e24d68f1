// Stands in for media3 RtspMediaSource.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public class RtspMediaSource extends MediaSource {
    RtspMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * No URI check here, unlike media3.
         */
        public MediaSource createMediaSource(MediaItem item) {
            return new RtspMediaSource(item);
        }
    }
}
