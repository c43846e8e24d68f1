/*
 * Describes one selectable track by its group within a Tracks object, its index and a display
 * name.
 */
package app.player.ui;

import androidx.media3.common.Tracks;

public final class TrackInformation {
    public final Tracks.Group trackGroup;
    public final int trackIndex;
    public final String trackName;

    /**
     * The group is resolved once from trackGroupIndex. trackIndex is stored separately and is not
     * tied to it.
     */
    public TrackInformation(Tracks tracks, int trackGroupIndex, int trackIndex, String trackName) {
        // get throws when trackGroupIndex is outside the group list, so the index must come from
        // this same Tracks object.
        this.trackGroup = (Tracks.Group) tracks.getGroups().get(trackGroupIndex);
        this.trackIndex = trackIndex;
        this.trackName = trackName;
    }
}
