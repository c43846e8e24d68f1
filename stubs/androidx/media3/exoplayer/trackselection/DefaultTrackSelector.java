// Stands in for media3 DefaultTrackSelector (compile-only).
package androidx.media3.exoplayer.trackselection;

import androidx.media3.exoplayer.RendererCapabilities;

public class DefaultTrackSelector implements RendererCapabilities.Listener {
    /**
     * Does nothing here; media3 may invalidate the track selection.
     */
    public void onRendererCapabilitiesChanged() {
    }
}
