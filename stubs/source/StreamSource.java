// Stands in for media3 MediaSource: the media item handed to the player.
package source;

import androidx.media3.common.MediaItem;

public abstract class StreamSource {
    public final MediaItem item;

    protected StreamSource(MediaItem item) {
        this.item = item;
    }
}
