// Stands in for media3 DefaultSsChunkSource.Factory.
package androidx.media3.exoplayer.smoothstreaming;

public class DefaultSsChunkSource {
    public static class Factory {
        public Factory(Object dataSourceFactory) {
        }
    }
}
