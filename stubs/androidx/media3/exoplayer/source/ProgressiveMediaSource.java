// Stands in for media3 ProgressiveMediaSource.
package androidx.media3.exoplayer.source;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class ProgressiveMediaSource extends MediaSource {
    /**
     * Only the item is kept; media3 uses the other arguments to load and parse the stream.
     */
    public ProgressiveMediaSource(MediaItem item, Object dataSourceFactory, ExtractorProvider extractors, DrmSessionManager drm, DefaultLoadErrorHandlingPolicy errorPolicy, int checkIntervalBytes) {
        super(item);
    }
}
