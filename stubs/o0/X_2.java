// Stands in for media3 TrackSelectionParameters (R8-renamed): the overrides and disabled track types.
package o0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class X_2 {
    // o0.TagEntry overrides
    public final List overrides;
    public final Set disabledTrackTypes;

    public X_2() {
        this(new ArrayList(), new HashSet());
    }

    public X_2(List overrides, Set disabledTrackTypes) {
        this.overrides = overrides;
        this.disabledTrackTypes = disabledTrackTypes;
    }
}
