// Stands in for media3 RtspMediaSource.
package androidx.media3.exoplayer.rtsp;

import media.StreamItem;
import source.StreamSource;

public class RtspMediaSource extends StreamSource {
    RtspMediaSource(StreamItem item) {
        super(item);
    }

    public static final class Factory {
        public Factory() {
        }

        // createMediaSource(MediaItem)
        public StreamSource a(StreamItem item) {
            return new RtspMediaSource(item);
        }
    }
}
