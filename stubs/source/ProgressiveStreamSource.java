// Stands in for media3 ProgressiveMediaSource.
package source;

import drm.DrmManager;
import factory.ExtractorProvider;
import androidx.media3.common.MediaItem;
import policy.LoadErrorPolicy;

public class ProgressiveStreamSource extends StreamSource {
    public ProgressiveStreamSource(MediaItem item, Object dataSourceFactory, ExtractorProvider extractors, DrmManager drm, LoadErrorPolicy errorPolicy, int checkIntervalBytes) {
        super(item);
    }
}
