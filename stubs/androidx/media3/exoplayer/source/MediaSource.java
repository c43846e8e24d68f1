// Stands in for media3 MediaSource: the media item handed to the player.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public abstract class MediaSource {
    public final MediaItem item;

    protected MediaSource(MediaItem item) {
        this.item = item;
    }
}
