// Stands in for media3 ExoPlayerImpl.ComponentListener, an inner class (compile-only): player is
// the ExoPlayer it belongs to.
package androidx.media3.exoplayer;

public class ComponentListener {
    public ExoPlayer player;
}
