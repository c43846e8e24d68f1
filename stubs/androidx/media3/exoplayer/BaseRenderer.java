// Stands in for media3 BaseRenderer (compile-only).
package androidx.media3.exoplayer;

public abstract class BaseRenderer {
    public final Object lock = new Object();
    public RendererCapabilities.Listener rendererCapabilitiesListener;
}
