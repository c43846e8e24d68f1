// Stands in for media3 RtspMediaSource.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import source.StreamSource;

public class RtspMediaSource extends StreamSource {
    RtspMediaSource(MediaItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory() {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(MediaItem item) {
            return new RtspMediaSource(item);
        }
    }
}
