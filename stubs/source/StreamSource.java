// Stands in for media3 MediaSource: the media item handed to the player.
package source;

import media.StreamItem;

public abstract class StreamSource {
    public final StreamItem item;

    protected StreamSource(StreamItem item) {
        this.item = item;
    }
}
