// Stands in for media3 audio event lambdas of AudioRendererEventListener.EventDispatcher that carry a
// flag (one class for them; kind picks the event; kind 2 tells that skip-silence changed).
package androidx.media3.exoplayer.audio;

public class FlagTask implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher events;
    public final boolean enabled;

    public FlagTask(int kind, AudioRendererEventListener.EventDispatcher events, boolean enabled) {
        this.kind = kind;
        this.events = events;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // The dispatcher carries no listener in this app, so there is no one to tell.
    }
}
