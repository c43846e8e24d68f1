// Stands in for media3 DefaultDashChunkSource.Factory.
package dash;

public class DashChunkFactory {
    public DashChunkFactory(Object dataSourceFactory) {
    }
}
