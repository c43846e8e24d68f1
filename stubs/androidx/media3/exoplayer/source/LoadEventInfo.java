// Stands in for media3 LoadEventInfo.
package androidx.media3.exoplayer.source;

public class LoadEventInfo {
}
