// Stands in for media3 Tracks: the track groups of the current media, each a Tracks.Group.
package androidx.media3.common;

import java.util.List;

public class Tracks {
    // Elements are Group
    public final List groups;

    public Tracks(List groups) {
        this.groups = groups;
    }

    public List getGroups() {
        return groups;
    }

    public static class Group {
        public final TrackGroup mediaTrackGroup;

        public Group(TrackGroup mediaTrackGroup) {
            this.mediaTrackGroup = mediaTrackGroup;
        }
    }
}
