// Stands in for media3 MediaLoadData.
package androidx.media3.exoplayer.source;

public class MediaLoadData {
    public int dataType;
}
