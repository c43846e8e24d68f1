// Stands in for media3 TrackSelectionParameters: the overrides and disabled track types.
package androidx.media3.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TrackSelectionParameters {
    // o0.TagEntry overrides
    public final List overrides;
    public final Set disabledTrackTypes;

    public TrackSelectionParameters() {
        this(new ArrayList(), new HashSet());
    }

    public TrackSelectionParameters(List overrides, Set disabledTrackTypes) {
        this.overrides = overrides;
        this.disabledTrackTypes = disabledTrackTypes;
    }
}
