package app.player.ui;

import androidx.media3.common.Tracks;

public final class PlaylistEntry {
    public final o0.PlaylistItem item;
    public final int position;
    public final String name;

    /**
     * The item is resolved once from sourceIndex. position is stored separately and is not tied to
     * it.
     */
    public PlaylistEntry(Tracks playlist, int sourceIndex, int position, String name) {
        this.item = (o0.PlaylistItem) playlist.getGroups().get(sourceIndex);
        this.position = position;
        this.name = name;
    }
}
