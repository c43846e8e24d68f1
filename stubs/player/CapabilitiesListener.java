// Stands in for media3 RendererCapabilities.Listener.
package player;

public interface CapabilitiesListener {
}
