// Stands in for media3 Tracks.Group.
package o0;

public class PlaylistItem {
    public final Tag group;

    public PlaylistItem(Tag group) {
        this.group = group;
    }
}
