// Stands in for media3 MediaMetricsListener (compile-only); what its Format field n holds is not known.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Format;

public class MediaMetricsListener {
    public Format n;
    public int droppedFrames;
    public int playedFrames;
    public int ioErrorType;
}
