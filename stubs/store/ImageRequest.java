// Stands in for media3 DefaultSsChunkSource.Factory.
package store;

public class ImageRequest {
    public ImageRequest(Object dataSourceFactory) {
    }
}
