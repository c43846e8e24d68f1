// Stands in for media3 DefaultTrackSelector (compile-only).
package selection;

import player.CapabilitiesListener;

public class TrackSelector implements CapabilitiesListener {
    public void onCapabilitiesChanged() {
    }
}
