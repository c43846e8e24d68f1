// Stands in for media3 Tracks.Group.
package o0;

import androidx.media3.common.TrackGroup;

public class PlaylistItem {
    public final TrackGroup group;

    public PlaylistItem(TrackGroup group) {
        this.group = group;
    }
}
