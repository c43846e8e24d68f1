// Stands in for media3 DefaultDashChunkSource.Factory.
package androidx.media3.exoplayer.dash;

public class DefaultDashChunkSource {
    public static class Factory {
        public Factory(Object dataSourceFactory) {
        }
    }
}
