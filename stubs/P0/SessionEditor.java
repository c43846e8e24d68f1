// Stands in for media3 TrackSelectionParameters.Builder.
package P0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

public class SessionEditor {
    final List overrides;
    final Set disabledTrackTypes;

    public SessionEditor(TrackSelectionParameters parameters) {
        overrides = new ArrayList(parameters.overrides);
        disabledTrackTypes = new HashSet(parameters.disabledTrackTypes);
    }

    // addOverride
    public void add(TrackSelectionOverride override) {
        overrides.add(override);
    }

    // setTrackTypeDisabled
    public void setFlag(int trackType, boolean disabled) {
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
