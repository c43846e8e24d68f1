// Stands in for media3 TrackSelectionParameters.Builder.
package P0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import o0.TagEntry;
import o0.X_2;

public class SessionEditor {
    final List overrides;
    final Set disabledTrackTypes;

    public SessionEditor(X_2 parameters) {
        overrides = new ArrayList(parameters.overrides);
        disabledTrackTypes = new HashSet(parameters.disabledTrackTypes);
    }

    // addOverride
    public void add(TagEntry override) {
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

    public X_2 build() {
        return new X_2(overrides, disabledTrackTypes);
    }
}
