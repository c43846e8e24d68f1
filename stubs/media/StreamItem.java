// Stands in for media3 MediaItem.
package media;

import android.net.Uri;

public class StreamItem {
    public final Uri uri;

    public StreamItem(Uri uri) {
        this.uri = uri;
    }

    public static StreamItem fromUri(Uri uri) {
        return new StreamItem(uri);
    }
}
