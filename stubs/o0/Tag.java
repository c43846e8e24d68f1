// Stands in for media3 TrackGroup.
package o0;

public class Tag {
    // The track type (C.TRACK_TYPE_*)
    public final int type;

    public Tag(int type) {
        this.type = type;
    }
}
