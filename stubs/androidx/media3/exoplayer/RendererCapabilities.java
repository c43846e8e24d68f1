// Stands in for media3 RendererCapabilities.Listener.
package androidx.media3.exoplayer;

public interface RendererCapabilities {
    interface Listener {
    }
}
