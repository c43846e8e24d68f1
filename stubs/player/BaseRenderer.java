// Stands in for media3 BaseRenderer (compile-only).
package player;

public abstract class BaseRenderer {
    public final Object lock = new Object();
    public CapabilitiesListener capabilitiesListener;
}
