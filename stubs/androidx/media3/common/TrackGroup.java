// Stands in for media3 TrackGroup.
package androidx.media3.common;

public class TrackGroup {
    // The track type (C.TRACK_TYPE_*)
    public final int type;

    public TrackGroup(int type) {
        this.type = type;
    }
}
