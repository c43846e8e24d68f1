// Stands in for media3 Tracks: the track groups of the current media.
package androidx.media3.common;

import java.util.List;

public class Tracks {
    // Elements are o0.PlaylistItem
    public final List groups;

    public Tracks(List groups) {
        this.groups = groups;
    }

    public List getGroups() {
        return groups;
    }
}
