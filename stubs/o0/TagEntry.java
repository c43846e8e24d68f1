// Stands in for media3 TrackSelectionOverride.
package o0;

import java.util.List;

public class TagEntry {
    public final Tag group;
    public final List trackIndices;

    public TagEntry(Tag group, List trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
