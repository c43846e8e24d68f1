// Stands in for media3 TrackSelectionParameters (the overrides and disabled track types) and its
// Builder.
package androidx.media3.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TrackSelectionParameters {
    // TrackSelectionOverride elements
    public final List overrides;
    public final Set disabledTrackTypes;

    public TrackSelectionParameters() {
        this(new ArrayList(), new HashSet());
    }

    public TrackSelectionParameters(List overrides, Set disabledTrackTypes) {
        this.overrides = overrides;
        this.disabledTrackTypes = disabledTrackTypes;
    }

    public static class Builder {
        final List overrides;
        final Set disabledTrackTypes;

        public Builder(TrackSelectionParameters parameters) {
            overrides = new ArrayList(parameters.overrides);
            disabledTrackTypes = new HashSet(parameters.disabledTrackTypes);
        }

        public void addOverride(TrackSelectionOverride override) {
            overrides.add(override);
        }

        public void setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTrackTypes.add(trackType);
            } else {
                disabledTrackTypes.remove(trackType);
            }
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(overrides, disabledTrackTypes);
        }
    }
}
